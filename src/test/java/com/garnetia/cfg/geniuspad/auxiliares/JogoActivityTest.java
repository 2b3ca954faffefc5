/*
 * Plays JogoActivity under a paused Robolectric clock, so the game advances only when the tests
 * idle the main looper in 9 ms steps. The tests read the activity's fields directly: the drawn
 * sequence, nivel, escore, acaoAndroid, jogoAndamento and milisegundo. They also read its views
 * and dialog. Setup registers media info for two raw sounds so the shadow player accepts them.
 * Each test follows the same path: the device plays its demo, then the player acts with a correct
 * tap, a wrong tap, no tap until the time runs out, or by leaving.
 */
package com.garnetia.cfg.geniuspad.auxiliares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnetia.cfg.geniuspad.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class JogoActivityTest {

    /**
     * Index 0 is filler, so BOTOES[n] is the view for button number n. Values in sequenciaSorteada
     * are used directly as these numbers.
     */
    private static final int[] BOTOES = {0, R.id.btnPlaySound1, R.id.btnPlaySound2, R.id.btnPlaySound3,
            R.id.btnPlaySound4, R.id.btnPlaySound5, R.id.btnPlaySound6, R.id.btnPlaySound7,
            R.id.btnPlaySound8, R.id.btnPlaySound9};

    private JogoActivity jogo;

    @Before
    public void iniciar() {
        // o relogio so anda quando o teste manda (um tique do jogo = 9 ms)
        ShadowChoreographer.setPaused(true);
        // The shadow player only accepts data sources that have registered media info, and the URI
        // built here must match the one the activity plays. MediaInfo(100, 0) gives a 100 ms
        // duration and no preparation delay.
        for (int som : new int[] {R.raw.sound5, R.raw.sound00}) {
            DataSource fonte = DataSource.toDataSource("android.resource://com.garnetia.cfg.geniuspad/" + som);
            ShadowMediaPlayer.addMediaInfo(fonte, new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        // setup() runs create, start and resume, so the game's clock starts here, although it only
        // moves when the tests idle the looper.
        jogo = Robolectric.buildActivity(JogoActivity.class).setup().get();
    }

    private void tiques(int n) {
        for (int i = 0; i < n; i++) {
            // Each step runs every main-looper callback due within the next 9 ms, which is one
            // tick of the game.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9));
        }
    }

    // avanca o relogio do jogo ate a condicao valer
    private void tiquesAte(BooleanSupplier condicao) {
        // The cap of 2000 ticks (18 s of game time) turns a condition that never holds into an
        // assertion failure instead of an endless loop.
        for (int i = 0; i < 2000 && !condicao.getAsBoolean(); i++) {
            tiques(1);
        }
        assertTrue(condicao.getAsBoolean());
    }

    private Button botao(int numero) {
        return jogo.findViewById(BOTOES[numero]);
    }

    // espera a demo terminar e a vez do jogador comecar
    private void esperarJogador() {
        // acaoAndroid stays true while the device plays the sequence, and the player's taps count
        // only after it turns false.
        tiquesAte(() -> !jogo.acaoAndroid);
    }

    @Test
    public void jogarUmaRodada() {
        List<ShadowMediaPlayer> sons = new ArrayList<>();
        // Records every player shadow as it is created, in order, so the test can later check that
        // earlier sounds were released.
        ShadowMediaPlayer.setCreateListener((som, sombra) -> sons.add(sombra));
        int primeiro = jogo.sequenciaSorteada[0];
        TextView contagem = jogo.findViewById(R.id.txtContagem);
        // The demo lights each button by setting it pressed, so this waits until the first sound
        // of the sequence starts.
        tiquesAte(() -> botao(primeiro).isPressed());
        // a demo so comeca depois da contagem de 3 s
        assertEquals("0", contagem.getText().toString());
        assertEquals(" 0:00", ((TextView) jogo.findViewById(R.id.txtValorTempo)).getText().toString());

        // durante a demo o toque e ignorado
        botao(primeiro).performClick();
        assertEquals(0, jogo.nivel);

        esperarJogador();
        assertFalse(botao(primeiro).isPressed());
        // A correct tap on level 0 raises nivel to 1, adds 100 to escore, and lengthens the
        // sequence by one while keeping its first value.
        botao(primeiro).performClick();
        assertEquals(1, jogo.nivel);
        assertEquals(100, jogo.escore);
        assertEquals(2, jogo.sequenciaSorteada.length);
        assertEquals(primeiro, jogo.sequenciaSorteada[0]);

        // One tick is enough to redraw the level label and begin the next demo.
        tiques(1);
        assertEquals(" 1", ((TextView) jogo.findViewById(R.id.txtValorNivel)).getText().toString());
        assertTrue(jogo.acaoAndroid); // nova demo depois da pausa

        // cada som novo libera o anterior: demo, toque do jogador, nova demo
        tiquesAte(() -> sons.size() == 3);
        // The first two players have reached END, while the third, from the new demo, is still in
        // use.
        assertEquals(ShadowMediaPlayer.State.END, sons.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.END, sons.get(1).getState());
    }

    @Test
    public void botaoErradoMostraFimDeJogoEGravaEscore() {
        esperarJogador();
        botao(jogo.sequenciaSorteada[0]).performClick();
        esperarJogador();
        // n % 9 + 1 moves 1..8 to the next number and wraps 9 to 1 (for example 4 gives 5, and 9
        // gives 1). The tap therefore never matches the expected first value, which is kept from
        // round one.
        botao(jogo.sequenciaSorteada[0] % 9 + 1).performClick();

        assertFalse(jogo.jogoAndamento);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        // The 100 points come from the single correct round, and the label ends with a space.
        assertEquals("100 ", ((TextView) dialogo.findViewById(R.id.txtPontos)).getText().toString());

        // The loser button opens the table with gravar 1 and the score in escore1, then finishes
        // the game.
        dialogo.findViewById(R.id.btnLoser).performClick();
        Intent pontos = shadowOf(jogo).getNextStartedActivity();
        assertEquals(PontosActivity.class.getName(), pontos.getComponent().getClassName());
        assertEquals(1, pontos.getIntExtra("gravar", -1));
        assertEquals(100, pontos.getIntExtra("escore1", -1));
        assertTrue(jogo.isFinishing());
    }

    @Test
    public void tempoDeRespostaEsgotadoEncerraOJogo() {
        esperarJogador();
        ProgressBar barra = jogo.findViewById(R.id.pbTempo);
        // With no tap the bar drains. Under 50 the game must still be running; ticking on until
        // the bar empties ends it with the same dialog a wrong tap shows.
        tiquesAte(() -> barra.getProgress() < 50);
        assertTrue(jogo.jogoAndamento);
        tiquesAte(() -> !jogo.jogoAndamento);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void voltarOuSairEncerraOJogoEOLaco() {
        jogo.findViewById(R.id.btnVoltar).performClick();
        assertTrue(jogo.isFinishing());
        int milisegundo = jogo.milisegundo;
        tiques(100);
        // An unchanged milisegundo after 100 ticks (900 ms) shows that the game loop stopped once
        // the activity finished.
        assertEquals(milisegundo, jogo.milisegundo);

        // sair da tela (onPause) tambem encerra
        assertTrue(Robolectric.buildActivity(JogoActivity.class).setup().pause().get().isFinishing());
    }
}
