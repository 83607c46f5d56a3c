/*
 * Callback that adds the held location to a request JSON object under "uule". A null location
 * leaves the request unchanged, and a JSONException is logged rather than thrown.
 */
package unnamed;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationParamWriter implements ResultCallback4 {
	public final Location location;

	public LocationParamWriter(Location location) {
		this.location = location;
	}

	@Override
	public final void onResult(Object result) {
		// The result must be a JSONObject, or the cast throws.
		JSONObject request = (JSONObject) result;
		try {
			if (this.location != null) {
				JSONObject uuleObject = new JSONObject();
				// 精度乘以 1000，时间乘以 1000，经纬度按 1e7 缩放为整数
				Float radius = this.location.getAccuracy() * 1000.0F;
				Long time = this.location.getTime() * 1000L;
				// Example: latitude 37.4219999 becomes 374219999. The cast truncates toward zero.
				Long lat = (long) (this.location.getLatitude() * 1e7);
				Long lon = (long) (this.location.getLongitude() * 1e7);
				uuleObject.put("radius", radius);
				uuleObject.put("lat", lat);
				uuleObject.put("long", lon);
				uuleObject.put("time", time);
				request.put("uule", uuleObject);
			}
		} catch (JSONException e) {
			// 如果在添加位置信息到请求JSON对象时出现异常，则记录错误消息
			ErrorLogger.logError("Failed adding location to the request JSON.", e);
		}
	}
}
