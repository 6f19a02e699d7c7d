/*
 * Fluent holder for ad report fields. Each setter stores one value and returns the same builder so
 * calls can be chained, and toString joins the fields with label strings from AdsStrings.
 */
package unnamed;

import com.ixdemex.droid.ads.AdsStrings;

public class ParamsBuilder {
    String source;
    double price;
    String type;
    String placement;
    String name;
    String tag;
    public ParamsBuilder setPrice(double price) {
        this.price = price;
        return this;
    }
    public ParamsBuilder setSource(String source) {
        this.source = source;
        return this;
    }
    public ParamsBuilder setPlacement(String placement) {
        this.placement = placement;
        return this;
    }
    public ParamsBuilder setName(String name) {
        this.name = name;
        return this;
    }
    public ParamsBuilder setType(String type) {
        this.type = type;
        return this;
    }
    @Override
    public String toString(){
        // price is appended with Java's default double formatting, for example 1.5 becomes "1.5",
        // and any null string field prints as "null". Each string value is followed by a quote,
        // and the text ends with a closing brace.
        return AdsStrings.getString("") + price +
                AdsStrings.getString("") + placement + '\'' +
                AdsStrings.getString("") + type + '\'' +
                AdsStrings.getString("") + name + '\'' +
                AdsStrings.getString("") + tag + '\'' +
                AdsStrings.getString("") + source + '\'' + '}';
    }
}
