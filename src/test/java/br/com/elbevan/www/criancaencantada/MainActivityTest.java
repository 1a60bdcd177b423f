/*
 * Drives MainActivity through simulated taps under Robolectric and checks what it starts: tab
 * switching, the toolbar menu's links, the share chooser, and the song and story lists that open
 * PlayActivity. setUp gives each test a fresh activity. Helpers turn tab indices and list rows
 * into real clicks and touch sequences, then idle the main looper so posted work runs. Started
 * intents are read back one at a time, so each check consumes the intent that the previous action
 * produced.
 */
package br.com.elbevan.www.criancaencantada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ViewPager viewPager;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the views and adapters exist before any test
        // touches them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        viewPager = activity.findViewById(R.id.viewpager);
    }

    private void tocaAba(int aba) {
        ViewGroup abas = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewPagerTab)).getChildAt(0);
        abas.getChildAt(aba).performClick();
        // Advancing the paused main looper a full second lets the pager's scroll and any posted
        // callbacks finish before the caller reads the current page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger on the row's middle, lifted at once or held for a long press. */
    private static void toca(RecyclerView lista, int linha, boolean longo) {
        View row = lista.getChildAt(linha);
        // getX and getY are relative to the RecyclerView, which is the frame that
        // dispatchTouchEvent expects, so the point is the row's centre in list coordinates.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for twice the system long-press timeout makes sure the long click fires; 50 ms
        // stays under that timeout, so only a tap is recognised.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longo ? 2 * ViewConfiguration.getLongPressTimeout() : 50));
        // The UP event keeps downTime t but takes its event time after idling, so the gesture's
        // length matches how long the finger was held.
        lista.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private Intent proximaActivity() {
        // Each call pops the oldest recorded started intent and returns null when none is left,
        // which is how tests check that an action started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertAbrePlay(Intent intent, String nome, String autor, int som) {
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(nome, intent.getStringExtra("nome"));
        assertEquals(autor, intent.getStringExtra("autor"));
        // getIntExtra falls back to 0 here, so a missing som extra only passes when the expected
        // som is 0.
        assertEquals(som, intent.getIntExtra("som", 0));
    }

    @Test
    public void tocarUmaAbaMostraSuaPaginaEAsListasNaoMudamAoVoltar() {
        tocaAba(1);
        assertEquals(1, viewPager.getCurrentItem());
        tocaAba(2);
        assertEquals(2, viewPager.getCurrentItem());
        tocaAba(0);
        assertEquals(0, viewPager.getCurrentItem());
        tocaAba(2);

        // The counts are read after revisiting the last tab, so a list that was rebuilt or
        // appended to on each visit would show a larger count.
        assertEquals(11, ((RecyclerView) activity.findViewById(R.id.recyclerViewH)).getAdapter().getItemCount());
        assertEquals(14, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void menuAbreCadaEnderecoEElbevanNaoAbreNada() {
        Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        // Menu ids and expected URLs are paired by index, so both arrays must keep the same length
        // and order.
        int[] itens = {R.id.action_site, R.id.action_youtube, R.id.action_playstore, R.id.action_facebook, R.id.action_termos};
        String[] enderecos = {
                "http://www.exampleapps.example",
                "https://www.youtube.com/exampleapps",
                "http://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=pt_BR",
                "https://www.facebook.com/exampleapps",
                "http://www.exampleapps.example/Crian%C3%A7a-Encantada/"};

        for (int i = 0; i < itens.length; i++) {
            assertTrue(menu.performIdentifierAction(itens[i], 0));
            Intent intent = proximaActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(enderecos[i], intent.getDataString());
        }
        // This item is handled, yet the next-activity queue must stay empty afterwards.
        assertTrue(menu.performIdentifierAction(R.id.action_elbevan, 0));
        assertNull(proximaActivity());
    }

    @Test
    public void compartilharAbreEscolhaComOTextoDoApp() {
        activity.findViewById(R.id.iBtCompartilhar).performClick();

        Intent chooser = proximaActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        assertEquals("APP Gift", envio.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the message is pinned: the app's store link.
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=br.com.elbevan.www.criancaencantada"));
    }

    @Test
    public void musicasListaTodasEAs13ETocarAbrePlayComAMusica() {
        tocaAba(1);
        RecyclerView lista = activity.findViewById(R.id.recyclerView);
        // The list has 14 rows: Todas first, then 13 songs.
        assertEquals(14, lista.getAdapter().getItemCount());
        View linha = lista.getChildAt(0);
        assertEquals("Todas", ((TextView) linha.findViewById(R.id.tvNome)).getText().toString());
        assertEquals("Toca todas as músicas", ((TextView) linha.findViewById(R.id.tvPostagem)).getText().toString());
        assertNotNull(((ImageView) linha.findViewById(R.id.ivIcone)).getDrawable());

        // Row 2 is Alecrim dourado with som 2; a plain tap both shows a toast with the name and
        // starts PlayActivity.
        toca(lista, 2, false);

        assertEquals("Alecrim dourado", ShadowToast.getTextOfLatestToast());
        assertAbrePlay(proximaActivity(), "Alecrim dourado", "Cantiga popular", 2);
        // That start has already been consumed above, so null proves the long press on the same
        // row started nothing.
        toca(lista, 2, true);
        assertNull(proximaActivity());
    }

    @Test
    public void todasTocaAsMusicasDe1Ate13MesmoComPausaEDepoisLibera() throws IllegalAccessException {
        // Registers every raw resource with the shadow media player so that each track can play
        // and end.
        PlayActivityTest.registraFaixas();
        tocaAba(1);
        toca((RecyclerView) activity.findViewById(R.id.recyclerView), 0, false);
        // Robolectric only records started activities, so the Todas intent is used to build
        // PlayActivity by hand.
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, proximaActivity()).setup().get();
        // The expected play order; the loop below requires the activity to follow exactly this
        // sequence.
        int[] faixas = {R.raw.a_canoa_virou, R.raw.alecrim_dourado, R.raw.boi_cara_preta, R.raw.brilha_brilha_estrelinha,
                R.raw.fui_no_tororo, R.raw.maaezinha_do_ceu, R.raw.meu_anjo_sim, R.raw.mundo_dos_sonhos, R.raw.nana_nene,
                R.raw.o_cravo_e_a_rosa, R.raw.se_essa_rua_fosse_minha, R.raw.terezinha_de_jesus, R.raw.vamos_maninha};
        // Pausing and resuming before the loop checks that a pause does not break the sequence.
        play.findViewById(R.id.BtPause).performClick();
        play.findViewById(R.id.BtPlay).performClick();

        for (int faixa : faixas) {
            PlayActivityTest.assertToca(play, faixa);
            // One second of idling ends the current track, which should start the next before the
            // following assertion.
            PlayActivityTest.terminaFaixa();
        }

        // After the thirteenth track the player is released and the field is cleared.
        assertNull(play.mediaPlayer);
    }

    @Test
    public void historiasTocarAbrePlayEToqueLongoMostraOsDados() {
        tocaAba(2);
        RecyclerView lista = activity.findViewById(R.id.recyclerViewH);
        assertEquals(11, lista.getAdapter().getItemCount());
        assertEquals(1, lista.getItemDecorationCount());

        // Story row 0 shows a toast prefixed with "Item selecionado:" and opens PlayActivity with
        // som 101.
        toca(lista, 0, false);
        assertEquals("Item selecionado: A cigarra e a formiga", ShadowToast.getTextOfLatestToast());
        assertAbrePlay(proximaActivity(), "A cigarra e a formiga", "Autor: Esopo", 101);

        toca(lista, 1, true);
        // The long-press toast joins name, author and som, as in "A formiga Autor: João de Barro
        // 102", and no activity starts.
        assertEquals("Clique longo; A formiga Autor: João de Barro 102", ShadowToast.getTextOfLatestToast());
        assertNull(proximaActivity());
    }
}
