/*
 * Copies three boolean flags out of a zzacd at construction, so later changes to it aren't seen
 * here.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzacd;

@Keep2
public final class AdConfigCopy {
	public final boolean firstFlag;
	public final boolean secondFlag;
	public final boolean thirdFlag;

	public AdConfigCopy(zzacd config) {
		this.firstFlag = config._J;
		this.secondFlag = config.if__2;
		this.thirdFlag = config.jf;
	}
}
