// Stand-in for the Taboola SDK's web-page event, which no served package holds: the name of the page's JavaScript
// function that receives the response.
package pages;

public class PageEvent {
    public final String name;

    public PageEvent(String name) {
        this.name = name;
    }
}
