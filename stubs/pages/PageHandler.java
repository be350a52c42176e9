// Stand-in for the Taboola SDK's web-page handler type, which no served package holds.
package pages;

public interface PageHandler {
}
