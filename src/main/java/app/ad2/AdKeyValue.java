/*
 * Mutable pair of a string key and a string value, both public.
 */
package app.ad2;

public class AdKeyValue {
    public String key;
    public String value;
}
