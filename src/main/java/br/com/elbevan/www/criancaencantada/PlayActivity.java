/*
 * Plays one bundled audio track picked by an integer code from the launching intent, with play,
 * pause, stop, loop and close wired as view click handlers. onCreate shows the name and author
 * extras and starts playback at once. escolheMusica maps the code to a raw resource and starts it
 * through oqTocar or tocarSom, each of which attaches a completion listener. Codes 1–13 are songs
 * and 101–111 are stories, and a song named "Todas" makes the listener step through the song codes
 * up to 13. The buttons and listeners share the pause and tocando flags, which decide whether play
 * resumes, recreates the player or does nothing.
 */
package br.com.elbevan.www.criancaencantada;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

public class PlayActivity extends AppCompatActivity {

    TextView TvMusica, TvAutor;
    ImageButton BtPlay, BtPause, BtStop, BtVoltar;
    CheckBox cbLoop;
    /**
     * The current player. escolheMusica replaces it, and it becomes null after a final completion
     * or in onDestroy, so every use checks for null first.
     */
    MediaPlayer mediaPlayer;
    /**
     * oqTocar compares this with "Todas" to choose between chained and single playback.
     */
    String nomeMusica;
    /**
     * pause and tocando are 0/1 flags: pause is 1 while paused by the button, tocando is 1 once
     * the track was started on opening or by play.
     */
    int pause = 0, tocando = 0, numeroSom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //define xml a ser utilizado
        setContentView(R.layout.activity_play);
        TvMusica = findViewById(R.id.TvMusica);
        TvAutor = findViewById(R.id.TvAutor);
        BtPlay = findViewById(R.id.BtPlay);
        BtPause = findViewById(R.id.BtPause);
        BtStop = findViewById(R.id.BtStop);
        cbLoop = findViewById(R.id.cbLoop);

        //Intent para receber os valores
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras: getExtras returns null otherwise and this line
        // throws.
        nomeMusica = extras.getString("nome");
        String autor = extras.getString("autor");
        // getInt returns 0 when "som" is absent, and 0 matches no branch in escolheMusica, so
        // nothing plays.
        numeroSom = extras.getInt("som");

        //setando valores nas TextViews
        TvMusica.setText(nomeMusica);
        TvAutor.setText(autor);

        escolheMusica();
        // Marking the track as playing keeps the play button from creating a second player. Only
        // stop or a final completion sets tocando back to 0.
        tocando = 1;

    }

    /**
     * Finishing the activity leads to onDestroy, which releases the player.
     */
    public void fechar(View v){
        finish();
    }

    /**
     * This is the play button handler, with three cases. After pause, the same player resumes.
     * After stop or a final completion, tocando is 0 and a fresh player is built, since a stopped
     * player cannot simply be started again. While a track is playing, the tap does nothing.
     */
    public void escolheSom(View v){

        if(pause == 1){
            // Resumes with the listener already set, so "Todas" keeps chaining.
            mediaPlayer.start();
            pause = 0;
        } else if (tocando != 1){
            escolheMusica();
            tocando = 1;
        }

    }

    /**
     * Switches the player to the track for numeroSom and starts it. It is called on opening, by
     * play, and by the "Todas" listener after it bumps numeroSom.
     */
    public void escolheMusica(){

        // The player being replaced (stopped or finished) is released first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The ifs are separate, but each tests a distinct value, so at most one branch runs.
        // MediaPlayer.create returns null when the resource cannot be prepared, and the start
        // methods skip a null player.
        if (numeroSom == 1) {
            mediaPlayer = MediaPlayer.create(this, R.raw.a_canoa_virou);
            oqTocar();
        } if (numeroSom == 2){
            mediaPlayer = MediaPlayer.create(this, R.raw.alecrim_dourado);
            oqTocar();
        } if (numeroSom == 3) {
            mediaPlayer = MediaPlayer.create(this, R.raw.boi_cara_preta);
            oqTocar();
        } if (numeroSom == 4){
            mediaPlayer = MediaPlayer.create(this, R.raw.brilha_brilha_estrelinha);
            oqTocar();
        } if (numeroSom == 5) {
            mediaPlayer = MediaPlayer.create(this, R.raw.fui_no_tororo);
            oqTocar();
        } if (numeroSom == 6){
            mediaPlayer = MediaPlayer.create(this, R.raw.maaezinha_do_ceu);
            oqTocar();
        } if (numeroSom == 7) {
            mediaPlayer = MediaPlayer.create(this, R.raw.meu_anjo_sim);
            oqTocar();
        } if (numeroSom == 8){
            mediaPlayer = MediaPlayer.create(this, R.raw.mundo_dos_sonhos);
            oqTocar();
        } if (numeroSom == 9) {
            mediaPlayer = MediaPlayer.create(this, R.raw.nana_nene);
            oqTocar();
        } if (numeroSom == 10){
            mediaPlayer = MediaPlayer.create(this, R.raw.o_cravo_e_a_rosa);
            oqTocar();
        } if (numeroSom == 11){
            mediaPlayer = MediaPlayer.create(this, R.raw.se_essa_rua_fosse_minha);
            oqTocar();
        } if (numeroSom == 12) {
            mediaPlayer = MediaPlayer.create(this, R.raw.terezinha_de_jesus);
            oqTocar();
        } if (numeroSom == 13){
            mediaPlayer = MediaPlayer.create(this, R.raw.vamos_maninha);
            oqTocar();
        } if (numeroSom == 101) {
            mediaPlayer = MediaPlayer.create(this, R.raw.a_cigarra_e_a_formiga);
            tocarSom();
        } if (numeroSom == 102) {
            mediaPlayer = MediaPlayer.create(this, R.raw.a_formiguinha);
            tocarSom();
        } if (numeroSom == 103) {
            mediaPlayer = MediaPlayer.create(this, R.raw.aladim);
            tocarSom();
        } if (numeroSom == 104) {
            mediaPlayer = MediaPlayer.create(this, R.raw.a_lebre_a_e_tartaruga);
            tocarSom();
        } if (numeroSom == 105) {
            mediaPlayer = MediaPlayer.create(this, R.raw.alice_no_pais_das_maravilhas);
            tocarSom();
        } if (numeroSom == 106) {
            mediaPlayer = MediaPlayer.create(this, R.raw.cinderela);
            tocarSom();
        } if (numeroSom == 107) {
            mediaPlayer = MediaPlayer.create(this, R.raw.gato_de_botas);
            tocarSom();
        } if (numeroSom == 108) {
            mediaPlayer = MediaPlayer.create(this, R.raw.joao_e_a_flauta_magica);
            tocarSom();
        } if (numeroSom == 109) {
            mediaPlayer = MediaPlayer.create(this, R.raw.o_leao_e_o_rato);
            tocarSom();
        } if (numeroSom == 110) {
            mediaPlayer = MediaPlayer.create(this, R.raw.o_patinho_feio);
            tocarSom();
        } if (numeroSom == 111) {
            mediaPlayer = MediaPlayer.create(this, R.raw.o_pequeno_polegar);
            tocarSom();
        }



    }

    public void oqTocar(){
        // Any name other than "Todas" plays the single track, with the loop option honored at its
        // end.
        if (nomeMusica.equals("Todas")){
            tocarTodas();
        } else tocarSom();
    }

    /**
     * Starts the track and attaches a listener that checks the loop box only when the track ends.
     * Toggling the box mid-track therefore decides what happens at that end.
     */
    public void tocarSom(){
        if (mediaPlayer != null){
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    if(cbLoop.isChecked()){
                        // Starting from the completed state plays the track again from the
                        // beginning.
                        mediaPlayer.start();
                    } else{
                        // The player is released and nulled so pause and stop skip it. Resetting
                        // tocando lets the next play tap build a new one.
                        mediaPlayer.release();
                        mediaPlayer = null;
                        tocando = 0;
                    }

                }
            });
        }
    }

    /**
     * Only a playing track is paused. The pause flag makes the next play tap resume this player
     * instead of rebuilding it.
     */
    public void pausaSom(View v) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pause = 1;
            mediaPlayer.pause();
        }
    }

    /**
     * A paused track is not playing, so stop leaves it alone and the next play tap resumes it.
     * After a real stop, tocando 0 makes play rebuild the player.
     */
    public void stopSom(View v) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            tocando = 0;
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Make sure you stop and release your MediaPlayer.
        if(mediaPlayer != null)
        {
            // The player is released here so it does not keep playing or holding resources after
            // the screen closes.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Plays the songs in order from the current code. Each completion raises numeroSom and
     * rebuilds the player, so starting at 11 plays 11, 12, 13 and then stops. The loop box is not
     * consulted on this path.
     */
    public void tocarTodas(){
        if (mediaPlayer != null){
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // avança para a próxima música até a última (13)
                    if(numeroSom < 13){
                        numeroSom++;
                        // escolheMusica releases the finished player. Because nomeMusica is still
                        // "Todas", its oqTocar call attaches this same kind of listener to the
                        // next song.
                        escolheMusica();
                    } else{
                        mediaPlayer.release();
                        mediaPlayer = null;
                        tocando = 0;
                    }
                }
            });
        }
    }
}
