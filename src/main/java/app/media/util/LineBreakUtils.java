/*
 * Holds static helpers for argument checks, closing ad views in a feed list, map capacity sizing
 * and character classes, plus a cost race among six layers. computeBreakOffset adds a
 * per-character weight to six running totals and, from the fourth character on or at the end of
 * input, ranks their ceilings through findMinimumCost to pick one layer.
 */
package app.media.util;

import android.text.TextUtils;
import android.view.View;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.AdItem;
import app.core.FeedItem;

public class LineBreakUtils {

	// Only the first two arguments are checked
	public static boolean allNotNull(Object... arrOfObjs) {
		for (int i = 0; i < 2; i++) if (arrOfObjs[i] == null) return false;
		return true;
	}

	// Only the first four arguments are checked
	public static boolean allNotEmpty(String... arrOfStrings) {
		for (int i = 0; i < 4; i++) if (TextUtils.isEmpty(arrOfStrings[i])) return false;
		return true;
	}

	/**
	 * Only AdItem entries whose view implements Closeable are closed; a null or empty list does
	 * nothing, and an IOException is rethrown unchecked, which ends the loop.
	 */
	public static final void closeViews(ArrayList<FeedItem> adViews) {
		if (adViews == null || adViews.isEmpty()) {
			return;
		}
		for (FeedItem feedItem : adViews) {
			if (feedItem instanceof AdItem) {
				AdItem adItem = (AdItem) feedItem;
				View view = adItem.view;
				if (view instanceof Closeable) {
					try {
						Closeable closeableView = (Closeable) view;
						closeableView.close();
					} catch (IOException e) {
						throw sneakyThrow(e);
					}
				}
			}
		}
	}

	/**
	 * Below 3 returns mapSize + 1, so 2 gives 3; below 2^30 returns mapSize / 0.75 + 1 truncated,
	 * so 12 gives 17; otherwise Integer.MAX_VALUE.
	 */
	public static int estimateCapacity(int mapSize) {
		if (mapSize < 3) {
			return mapSize + 1;
		}
		if (mapSize < 1073741824) {
			return (int) ((mapSize / 0.75f) + 1.0f);
		}
		return Integer.MAX_VALUE;
	}

	// Rounds every cost up into ceils and counts in minimums each layer that shares the lowest value
	public static int findMinimumCost(float[] maxLengths, int[] ceils, int min, byte[] minimums) {
		// A strictly lower ceiling clears all counts before its own is counted, and an equal one
		// adds one. Ceilings 3, 2, 4, 2, 5, 6 with min starting at Integer.MAX_VALUE return 2,
		// with counts of 1 at layers 1 and 3.
		Arrays.fill(minimums, (byte) 0);
		for (int i = 0; i < 6; i++) {
			ceils[i] = (int) Math.ceil(maxLengths[i]);
			if (min > ceils[i]) {
				Arrays.fill(minimums, (byte) 0);
				min = ceils[i];
			}
			if (min == ceils[i]) {
				minimums[i]++;
			}
		}
		return min;
	}

	// Adds a weighted cost per character for each of the six layers and returns the cheapest layer
	public static int computeBreakOffset(CharSequence line, int index, int previousBest){
		if (index >= line.length()) {
			return previousBest;
		}

		float[] maxLength = new float[6];
		// With a previous layer, every start cost rises by one and that layer restarts at 0, so
		// previousBest must lie in 0 to 5.
		if (previousBest == 0) {
			maxLength[0] = 0f;
			maxLength[1] = 1f;
			maxLength[2] = 1f;
			maxLength[3] = 1f;
			maxLength[4] = 1f;
			maxLength[5] = 1.25f;
		} else {
			maxLength[0] = 1f;
			maxLength[1] = 2f;
			maxLength[2] = 2f;
			maxLength[3] = 2f;
			maxLength[4] = 2f;
			maxLength[5] = 2.25f;
			maxLength[previousBest] = 0;
		}

		int charsProcessed = 0;
		while (true) {
			// end of the input: pick the layer with the lowest cost
			if (index + charsProcessed == line.length()) {
				byte[] layerBreakState = new byte[6];
				int[] ceils = new int[6];
				int minimum = findMinimumCost(maxLength, ceils, Integer.MAX_VALUE, layerBreakState);
				int breakSum = 0;
				for (int j = 0; j < 6; j++) breakSum += layerBreakState[j];

				// Layer 0 wins any tie; 5, 4, 2 or 3 wins only as the sole minimum; every other
				// case gives 1. Previous layer 0 and the text "AB" end with ceilings 2, 3, 4, 3,
				// 3, 4, so 0 is returned.
				if (ceils[0] == minimum) return 0;
				if (breakSum == 1 && layerBreakState[5] > 0) return 5;
				if (breakSum == 1 && layerBreakState[4] > 0) return 4;
				if (breakSum == 1 && layerBreakState[2] > 0) return 2;
				if (breakSum == 1 && layerBreakState[3] > 0) return 3;
				return 1;
			}

			char c = line.charAt(index + charsProcessed);
			charsProcessed++;
			// Digits add half a unit to layer 0; any other character first rounds that total up.
			if (isDigit(c)) {
				maxLength[0] += 0.5f;
			} else if (isLatin1Extended(c)) {
				maxLength[0] = (float) Math.ceil(maxLength[0]);
				maxLength[0] += 2;
			} else {
				maxLength[0] = (float) Math.ceil(maxLength[0]);
				maxLength[0] += 1;
			}
			boolean isReasonableBreak = (c == ' ' || isDigit(c) || (c >= 'A' && c <= 'Z'));
			maxLength[1] += isReasonableBreak ? 0.6666667f : isLatin1Extended(c) ? 2.6666667f : 1.3333334f;
			isReasonableBreak = (c == ' ' || isDigit(c) || (c >= 'a' && c <= 'z'));
			maxLength[2] += isReasonableBreak ? 0.6666667f : isLatin1Extended(c) ? 2.6666667f : 1.3333334f;
			maxLength[3] += isSafeChar(c) ? 0.6666667f : isLatin1Extended(c) ? 4.3333335f : 3.3333333f;
			boolean isPersistingChar = (c >= ' ' && c <= '^');
			maxLength[4] += isPersistingChar ? 0.75f : isLatin1Extended(c) ? 4.25f : 3.25f;

			maxLength[5] += 1;
			// From the fourth character the scan may stop early: 0 if strictly cheapest, 5 if
			// below layer 0 or if no layer 1 to 4 shares the minimum, then a sole minimum at 4, 2
			// or 3, else layer 1 by the checks below; otherwise it reads on.
			if (charsProcessed >= 4) {
				int[] ceils = new int[6];
				byte[] layerBreakState = new byte[6];
				findMinimumCost(maxLength, ceils, Integer.MAX_VALUE, layerBreakState);

				int breakSum = 0;
				for (int j = 0; j < 6; j++) breakSum += layerBreakState[j];

				if (ceils[0] < ceils[5] && ceils[0] < ceils[1] && ceils[0] < ceils[2]
								&& ceils[0] < ceils[3] && ceils[0] < ceils[4]) {
					return 0;
				}
				if (ceils[5] < ceils[0] || (layerBreakState[1] + layerBreakState[2]
								+ layerBreakState[3] + layerBreakState[4]) == 0) {
					return 5;
				}

				if (breakSum == 1 && layerBreakState[4] > 0) return 4;
				if (breakSum == 1 && layerBreakState[2] > 0) return 2;
				if (breakSum == 1 && layerBreakState[3] > 0) return 3;

				if (ceils[1] + 1 < ceils[0] && ceils[1] + 1 < ceils[5] && ceils[1] + 1 < ceils[4] && ceils[1] + 1 < ceils[2]) {
					if (ceils[1] < ceils[3]) return 1;
					// Tied with layer 3, a '\r', '*' or '>' reached while characters still pass
					// isSafeChar selects 3; otherwise 1.
					if (ceils[1] == ceils[3]) {
						// look further ahead for a line break character among safe characters
						for (int l2 = charsProcessed + 1; index + l2 < line.length(); l2++) {
							char c2 = line.charAt(index + l2);
							if (isLineBreakChar(c2)) return 3;
							if (!isSafeChar(c2)) break;
						}
						return 1;
					}
				}
			}
		}
	}

	// Utility methods

	public static boolean isDigit(char c) {
		return c >= 48 && c <= 57;
	}

	public static boolean isLatin1Extended(char c) {
		return (c >= 128 && c <= 255);
	}

	public static boolean isLineBreakChar(char candidate) {
		return candidate == '\r' || candidate == '*' || candidate == '>';
	}

	public static boolean isSafeChar(char candidate) {
		return isLineBreakChar(candidate) || (candidate == ' ') || isDigit(candidate)
						|| (candidate >= 'A' && candidate <= 'Z');
	}

	/**
	 * Always throws; the hex code is padded to four digits, so 'A' reads 0x0041.
	 */
	public static void throwIllegalCharacter(char candidate) {
		String s = Integer.toHexString(candidate);
		throw new IllegalArgumentException
						("Illegal character: " + candidate + " (0x" + ("0000".substring(0, 4 - s.length()))+s + ")");
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
