/*
 * Holds a card label's text, text color and background color.
 */
package app.feed.item;

import java.io.Serializable;

public class CardLabel implements Serializable {
    public String text;
    public String textColor;
    public String backgroundColor;
}
