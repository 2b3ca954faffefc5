/*
 * Checks the five-slot high-score table kept in the SharedPreferences file AppGeniusConfig under
 * the keys escore1 to escore5. Each test seeds that file directly, then opens PontosActivity with
 * an intent carrying gravar and escore1. It then compares every slot's TextView with the stored
 * value. With gravar 1 the game's score is inserted in descending order and the lowest score drops
 * off. With gravar 0 the table is only shown and nothing is written.
 */
package com.garnetia.cfg.geniuspad.auxiliares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.garnetia.cfg.geniuspad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PontosActivityTest {

    private static final int[] ESCORES = {R.id.textEscore1, R.id.textEscore2, R.id.textEscore3,
            R.id.textEscore4, R.id.textEscore5};

    private Context contexto;
    private SharedPreferences preferencias;

    @Before
    public void preparar() {
        contexto = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE. The file name must match the one PontosActivity reads, or the
        // seeded values would never be seen.
        preferencias = contexto.getSharedPreferences("AppGeniusConfig", 0);
    }

    private void gravarTabela(String... escores) {
        SharedPreferences.Editor editor = preferencias.edit();
        for (int i = 0; i < escores.length; i++) {
            // Fills slots from 1 upward, and any slot past the last argument stays absent.
            // commit() writes synchronously, so the activity sees the values when it opens.
            editor.putString("escore" + (i + 1), escores[i]);
        }
        editor.commit();
    }

    private PontosActivity abrir(int gravar, int escore) {
        Intent intent = new Intent(contexto, PontosActivity.class);
        intent.putExtra("gravar", gravar);
        // The game's score travels in the extra escore1, which has the same name as the first
        // slot's key.
        intent.putExtra("escore1", escore);
        return Robolectric.buildActivity(PontosActivity.class, intent).setup().get();
    }

    private void conferir(PontosActivity pontos, String... esperado) {
        for (int i = 0; i < 5; i++) {
            assertEquals(esperado[i], ((TextView) pontos.findViewById(ESCORES[i])).getText().toString());
            // Checks the screen and the store together, so it only fits cases where the activity
            // rewrites all five keys; an empty slot must both show and be stored as "0".
            assertEquals(esperado[i], preferencias.getString("escore" + (i + 1), ""));
        }
    }

    @Test
    public void escoreDoJogoEntraNaTabelaEmOrdem() {
        gravarTabela("500", "300", "200");
        // 400 falls between 500 and 300, pushing 300 and 200 down one slot. The empty fifth slot
        // is filled with "0".
        conferir(abrir(1, 400), "500", "400", "300", "200", "0");
    }

    @Test
    public void escoreBaixoNaoMudaATabela() {
        gravarTabela("500", "400", "300", "200", "100");
        // 50 is below the lowest score of 100, so no slot changes.
        conferir(abrir(1, 50), "500", "400", "300", "200", "100");
    }

    @Test
    public void abertaSemGravarSoMostraATabela() {
        gravarTabela("500", "300");
        PontosActivity pontos = abrir(0, 900);
        assertEquals("500", ((TextView) pontos.findViewById(R.id.textEscore1)).getText().toString());
        assertEquals("0", ((TextView) pontos.findViewById(R.id.textEscore5)).getText().toString());
        assertEquals("500", preferencias.getString("escore1", ""));
        // Shown as "0" on screen but never stored, which proves gravar 0 writes nothing and
        // ignores the 900.
        assertFalse(preferencias.contains("escore5"));
    }

    @Test
    public void voltarOuSairFechaATabela() {
        PontosActivity pontos = abrir(0, 0);
        pontos.findViewById(R.id.btnVoltar).performClick();
        assertTrue(pontos.isFinishing());

        Intent intent = new Intent(contexto, PontosActivity.class).putExtra("gravar", 0);
        // Pausing alone must finish the activity, with no button pressed.
        assertTrue(Robolectric.buildActivity(PontosActivity.class, intent).setup().pause().get().isFinishing());
    }
}
