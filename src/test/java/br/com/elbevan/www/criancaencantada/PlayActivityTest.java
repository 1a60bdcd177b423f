/*
 * Exercises PlayActivity's media controls against Robolectric's ShadowMediaPlayer. Static helpers,
 * which MainActivityTest also uses, register every raw resource as a one-second track, build the
 * URI a track is expected to play from, idle past a track's end, and assert that the activity's
 * player is started on a given track. Each test opens the activity with name, author and som
 * extras, clicks its buttons, and checks whether the player is kept, replaced or released.
 */
package br.com.elbevan.www.criancaencantada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /** Each track lasts a second for the host's media player. */
    static void registraFaixas() throws IllegalAccessException {
        for (Field faixa : R.raw.class.getFields()) {
            // Reflection reads every public static int in R.raw, and getInt(null) reads a static
            // field. MediaInfo(1000, 0) gives each track a 1000 ms duration and no preparation
            // delay.
            ShadowMediaPlayer.addMediaInfo(fonte(faixa.getInt(null)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    static DataSource fonte(int faixa) {
        // The URI joins the package name with the numeric resource id, so a data source only
        // matches if the activity builds the same form.
        return DataSource.toDataSource("android.resource://br.com.elbevan.www.criancaencantada/" + faixa);
    }

    static void terminaFaixa() {
        // 1000 ms is exactly one registered track's length, so the shadow player reaches
        // completion and its completion listener runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    static void assertToca(PlayActivity activity, int faixa) {
        assertEquals(fonte(faixa), shadowOf(activity.mediaPlayer).getDataSource());
        // Both the source and the STARTED state must hold, so a player that is prepared but not
        // started does not pass.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
    }

    private static PlayActivity abre(String nome, int som) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("nome", nome).putExtra("autor", "Cantiga popular").putExtra("som", som);
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    @Before
    public void setUp() throws IllegalAccessException {
        // Runs before every test so each one starts with all tracks registered.
        registraFaixas();
    }

    @Test
    public void mostraNomeEAutorETocaAFaixaDoSom() {
        PlayActivity activity = abre("Boi da cara preta", 3);

        assertEquals("Boi da cara preta", ((TextView) activity.findViewById(R.id.TvMusica)).getText().toString());
        assertEquals("Cantiga popular", ((TextView) activity.findViewById(R.id.TvAutor)).getText().toString());
        // The som extra 3 must select boi_cara_preta.
        assertToca(activity, R.raw.boi_cara_preta);
    }

    @Test
    public void tocaDuranteAFaixaOuAposPausaMantemOMesmoPlayer() {
        PlayActivity activity = abre("Aladim", 103);
        MediaPlayer player = activity.mediaPlayer;

        activity.findViewById(R.id.BtPlay).performClick();
        // Pressing play while a track is already playing must keep the existing player rather than
        // create another.
        assertSame(player, activity.mediaPlayer);
        assertToca(activity, R.raw.aladim);

        activity.findViewById(R.id.BtPause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        activity.findViewById(R.id.BtPlay).performClick();

        assertSame(player, activity.mediaPlayer);
        assertToca(activity, R.raw.aladim);
    }

    @Test
    public void paraETocaCriaOutroPlayer() {
        PlayActivity activity = abre("Aladim", 103);
        MediaPlayer player = activity.mediaPlayer;

        activity.findViewById(R.id.BtStop).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        activity.findViewById(R.id.BtPlay).performClick();

        // After stop, play builds a new player instead of restarting the stopped one.
        assertNotSame(player, activity.mediaPlayer);
        assertToca(activity, R.raw.aladim);
    }

    @Test
    public void fimDaFaixaRecomecaComLoopSenaoLiberaETocaDeNovo() {
        PlayActivity activity = abre("Nana neném", 9);
        MediaPlayer player = activity.mediaPlayer;

        // With loop checked, one track length passes and the same player plays on. With loop
        // unchecked, the player reaches END and the field is cleared. Play then starts the track
        // again.
        activity.findViewById(R.id.cbLoop).performClick();
        terminaFaixa();
        assertSame(player, activity.mediaPlayer);
        assertToca(activity, R.raw.nana_nene);

        activity.findViewById(R.id.cbLoop).performClick();
        terminaFaixa();
        assertNull(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        activity.findViewById(R.id.BtPlay).performClick();
        assertToca(activity, R.raw.nana_nene);
    }

    @Test
    public void voltarFechaATela() {
        PlayActivity activity = abre("Cinderela", 106);

        activity.findViewById(R.id.BtVoltar).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void somSemFaixaDeixaPlayerNuloEOsBotoesNadaFazem() {
        PlayActivity activity = abre("Nenhuma", 0);

        // som 0 selects no track, so no player is created, and Play, Pause, Stop and Play again
        // must all leave the field null.
        for (int botao : new int[] {R.id.BtPlay, R.id.BtPause, R.id.BtStop, R.id.BtPlay}) {
            activity.findViewById(botao).performClick();
        }

        assertNull(activity.mediaPlayer);
    }
}
