/*
 * Sets up the main screen: a ViewPager holding three fragment tabs, with a SmartTabLayout strip
 * bound to it, and an action-bar menu whose entries open web pages in another app. In onCreate the
 * content view must be set before the views are looked up, and the pager needs its adapter before
 * the tab strip is bound to it.
 */
package br.com.elbevan.www.criancaencantada;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import br.com.elbevan.www.criancaencantada.Fragment.HistoriaFragment;
import br.com.elbevan.www.criancaencantada.Fragment.MusicaFragment;
import br.com.elbevan.www.criancaencantada.Fragment.PrincipalFragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MainActivity extends AppCompatActivity{

    private SmartTabLayout smartTabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        //liga variaveis na view
        viewPager = findViewById(R.id.viewpager);
        smartTabLayout = findViewById(R.id.viewPagerTab);

        //muda o nome na actionBar e remove a sombra
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setTitle("Criança Encantada");

        //configura tab's da activity
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("Principal", PrincipalFragment.class)
                        .add("Músicas", MusicaFragment.class)
                        .add("Histórias", HistoriaFragment.class)
                        .create()
        );
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // This tap is consumed with no action, so it never reaches the superclass handler.
            case R.id.action_elbevan:
                return true;
            case R.id.action_site:
                Uri uri_site = Uri.parse("http://www.exampleapps.example");
                // ACTION_VIEW on an http(s) URI lets the system pick a handler such as a browser.
                // startActivity throws ActivityNotFoundException if no installed app can open it,
                // and the same holds for the other link items.
                startActivity(new Intent(Intent.ACTION_VIEW, uri_site));
                return true;
            case R.id.action_youtube:
                Uri uri_youtube = Uri.parse("https://www.youtube.com/exampleapps");
                startActivity(new Intent(Intent.ACTION_VIEW, uri_youtube));
                return true;
            case R.id.action_playstore:
                Uri uri_play = Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=pt_BR");
                startActivity(new Intent(Intent.ACTION_VIEW, uri_play));
                return true;
            case R.id.action_facebook:
                Uri uri_facebook = Uri.parse("https://www.facebook.com/exampleapps");
                startActivity(new Intent(Intent.ACTION_VIEW, uri_facebook));
                return true;
            case R.id.action_termos:
                Uri uri_termos = Uri.parse("http://www.exampleapps.example/Crian%C3%A7a-Encantada/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri_termos));
                return true;
            default:
                // Any id not listed here goes to the superclass handler, which reports whether it
                // consumed the item.
                return super.onOptionsItemSelected(item);
        }
    }
}
