/*
 * Starts the app against the backend server from AppTest and checks its first screen: home is the
 * current destination, the drawer has the restore item, and the state label shows the expected
 * text.
 */
package com.dalranix.eniacsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class MainActivity2Test extends AppTest {

    @Test
    public void startsAtHomeWithTheBackendsConfigs() {
        MainActivity2 activity = startApp();
        assertEquals(R.id.nav_home, destination(activity));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertNotNull(nav.getMenu().findItem(R.id.restore_vpn));
        assertEquals("قطع است", ((TextView) activity.findViewById(R.id.state_text)).getText().toString());
    }
}
