/*
 * Turns battery-change broadcasts into a coarse charge level and a charging flag. It sends both to
 * the Lua side as JSON under callback id -6.
 */
package device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatteryReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		intent.getAction();

		// 获得电池所剩电量
		JSONObject reVal = new JSONObject();
		int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		int nowSurplus = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		// A plugged extra of -1 (missing) or 0 (on battery) matches none of the three sources, so
		// isCharge is false.
		boolean isCharge = status == BatteryManager.BATTERY_PLUGGED_AC
				|| status == BatteryManager.BATTERY_PLUGGED_USB
				|| status == BatteryManager.BATTERY_PLUGGED_WIRELESS;
		// Skips the report when the level extra is missing or the scale is 0, which also guards
		// the division below.
		if (nowSurplus >= 0 && total > 0) {

			// Maps the fraction to 1 to 4: under 0.1 gives 1, under 0.45 gives 2, under 0.8 gives
			// 3, else 4. For example, level 30 of scale 100 gives 0.3 and level 2.
			float r = 1.0f * nowSurplus / total;
			int r1 = 4;
			if (r < 0.1f)
				r1 = 1;
			else if (r < 0.45f)
				r1 = 2;
			else if (r < 0.8f)
				r1 = 3;
			try {
				reVal.put("electricity", r1);
				reVal.put("isCharge", isCharge);
				LuaCallManager.callLua(-6, reVal.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
