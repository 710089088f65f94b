// Stand-in for text.UrlBuilder (util.UrlBuilder under another name): hands on to util.UrlBuilder.
package text;

public class UrlBuilder extends util.UrlBuilder {
}
