/*
 * Checks the app's entry point under Robolectric. It asks the package manager for the launch
 * intent and confirms that the intent targets MainActivity. It then builds that activity through
 * create, start and resume, and inspects the action bar and tab strip it produces.
 */
package br.com.elbevan.www.criancaencantada;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone's launcher does: the manifest's MAIN/LAUNCHER intent opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void launcherAbreMainActivityComTresAbas() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher entry resolves, so a missing
        // entry would surface as a NullPointerException on the next line rather than as an
        // assertion failure.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals("Criança Encantada", activity.getSupportActionBar().getTitle());
        // A delta of 0 demands an exact zero elevation, meaning the action bar casts no shadow
        // above the tabs.
        assertEquals(0f, activity.getSupportActionBar().getElevation(), 0f);
        // The tab view's first child holds one label per page in page order; MainActivityTest's
        // tocaAba uses the same lookup.
        ViewGroup abas = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewPagerTab)).getChildAt(0);
        assertEquals(3, abas.getChildCount());
        assertEquals("Principal", ((TextView) abas.getChildAt(0)).getText().toString());
        assertEquals("Músicas", ((TextView) abas.getChildAt(1)).getText().toString());
        assertEquals("Histórias", ((TextView) abas.getChildAt(2)).getText().toString());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
