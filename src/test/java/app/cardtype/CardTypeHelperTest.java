/*
 * Builds ad cards from short template 7 JSON strings and checks which video subtype
 * getVideoCardType picks.
 */
package app.cardtype;

import static org.junit.Assert.assertEquals;

import app.ad.card.AdvertisementCard;

import com.welnorex.julang.AppTest;

import org.json.JSONObject;
import org.junit.Test;

/** A video ad's UI subtype, from the feed's ad JSON. */
public class CardTypeHelperTest extends AppTest {

    private static int typeOf(String json) throws Exception {
        // Parses the text into a JSONObject, builds the card with fromJson and returns the subtype
        // number.
        return CardTypeHelper.getVideoCardType(AdvertisementCard.fromJson(new JSONObject(json)));
    }

    @Test
    public void anAddButtonVideoIsType1UnlessItHasFourBottomImagesAndNoGif() throws Exception {
        String four = "\"btm_image_urls\": [\"a.png\", \"b.png\", \"c.png\", \"d.png\"]";
        // The add-button UI type with four bottom images and no gif gives 0.
        assertEquals(0, typeOf("{\"template\": 7, \"UI_type\": \"video_addbutton1\", " + four + "}"));
        assertEquals(1, typeOf("{\"template\": 7, \"UI_type\": \"video_addbutton1\", \"gif_url\": \"g.gif\", " + four + "}"));
        // With a gif or with just one bottom image, the same UI type gives 1.
        assertEquals(1, typeOf("{\"template\": 7, \"UI_type\": \"video_addbutton1\", \"btm_image_urls\": [\"a.png\"]}"));
        // Without the add-button UI type, four images alone still give 0.
        assertEquals(0, typeOf("{\"template\": 7, " + four + "}"));
    }
}
