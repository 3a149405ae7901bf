/*
 * Holder pairing a request URL with its numeric id.
 */
package xml;

public class XmlRequest {
    public String url;
    public int id;
}
