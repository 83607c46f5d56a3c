/*
 * Handles the result of a sign-in while a client connection is being set up. The result is acted
 * on only while the stage is still at step 0.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.signin.internal.zaj;

public final class SignInResultCallback extends ConnectingTask {
  public final ConnectingStage connectionResult;
  public final zaj signInResponse;

  public SignInResultCallback(SignInCallbacks callbacks, ConnectionHost host, ConnectingStage stage, zaj response) {
    super(host);
    this.connectionResult = stage;
    this.signInResponse = response;
  }

  @Override
  public final void handleResult() {
    ConnectingStage stage = this.connectionResult;
    zaj response = this.signInResponse;
    // If the stage has moved past step 0, the result is ignored.
    if (stage.inStep(0)) {
      ConnectionResult result = response._r();
      if (result.isSuccess()) {
        ResolveAccountResponse resolveAccountResponse = response.as();
        ConnectionResult accountResult = resolveAccountResponse.dS;
        // Sign-in worked but the account lookup failed. This is logged as an unexpected state, and
        // the connection is failed with the lookup's result.
        if (!accountResult.isSuccess()) {
          String valueOf = String.valueOf(accountResult);
          Log.wtf("GoogleApiClientConnecting",
              StringUtil.concat(valueOf.length() + 48, "Sign-in succeeded with resolve account failure: ", valueOf),
              new Exception());
          stage.onFailure(accountResult);
          return;
        }
        // Copies the account details into the stage before it proceeds, so later steps can use
        // them.
        stage.signedIn = true;
        stage.accountAccessor = resolveAccountResponse.Or();
        stage.saveDefaultAccount = resolveAccountResponse.Pr();
        stage.crossClientAuth = resolveAccountResponse.Qr();
        stage.proceed();
      } else if (stage.canResolve(result)) {
        stage.clearSignIn();
        stage.proceed();
      } else {
        stage.onFailure(result);
      }
    }
  }
}
