package device;

import android.net.Uri;

public abstract class PreferApnUris {
	/**
	 * Content URI of the telephony provider's preferred APN row.
	 */
	public static final Uri PREFER_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");
}
