package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * Screen that can start a sign-in.
 */
public class BaseActivity2 extends AppCompatActivity {
    protected Context context;
    protected GoogleSignInClient googleSignInClient;

    /**
     * A sign-in may start only while the screen is not closing.
     */
    public boolean canLogin() {
        return !isFinishing();
    }
}
