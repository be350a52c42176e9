#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven resolved (target/aars.txt) into target/classes,
# runs Debian's aapt2 over the app's res/ and the AARs' res/ to make R and the resource APK, and writes the
# test_config.properties through which Robolectric finds the app's manifest, resources and assets.
set -euo pipefail
base=$1 target=$2
app_package=com.dravavel.browser.light
aars=$target/aars
rm -rf "$target/src-in"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# aapt2 (Debian's aapt package ships it beside aapt): aapt 1 aborts ("First type is not attr!") unless attr is
# type 0x01, and the attr ids that the code holds as numbers (res/values/public.xml) are type 0x04.
mkdir -p "$target/flat"
lib_flats=() packages=()
for aar in $(tr ':' ' ' < "$target/aars.txt"); do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
      # kotlinc finds the libraries' top-level and extension functions through their .kotlin_module files
      unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$target/flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$target/flat/$name.zip"
    lib_flats=(-R "$target/flat/$name.zip" "${lib_flats[@]}")   # a later -R overrides: class-path order reversed
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
app_flat=()
if [ -d "$base/src/main/res" ]; then
  rm -f "$target/flat/app.zip"
  aapt2 compile --dir "$base/src/main/res" -o "$target/flat/app.zip"
  app_flat=(-R "$target/flat/app.zip")   # last: the app's resources win
fi

assets=$base/src/main/assets
asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$app_package" | paste -sd: -)
aapt2 link --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 29 \
  --manifest "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  "${lib_flats[@]}" "${app_flat[@]}" "${asset_args[@]}" --java "$target/generated-sources/r" -o "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=$app_package
PROPS
