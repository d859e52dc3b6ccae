/*
 * Base class for JSON parameter builders: subclasses fill the shared JSONObject through putValue,
 * usually from their constructors.
 */
package app.device2;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonBuilder {
  public JSONObject json;

  public JsonBuilder(){
    json = new JSONObject();
  }

  public void putValue(String key, Object value){
    // Null values are skipped. Below, empty JSONObject or JSONArray values are also skipped, so
    // those keys stay absent. Errors from put are swallowed.
    if(value == null){
      return;
    }

    try {
      boolean isEmpty = false;
      if(value instanceof JSONObject){
        isEmpty = ((JSONObject)value).length()<= 0;
      }else if(value instanceof JSONArray){
        isEmpty =((JSONArray)value).length()<=0;
      }

      if(!isEmpty){
        json.put(key, value);
      }
    } catch ( Throwable e ) {
    }

  }
}
