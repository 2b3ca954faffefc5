/*
 * Drives the start screen under Robolectric. It first checks that the package's launcher intent
 * resolves to MainActivity, then clicks each button and reads the intent it recorded. The scores
 * path goes one step further: it stores a score through AppConfig before the click, then builds
 * PontosActivity from the captured intent to check that the table shows that score.
 */
package com.garnetia.cfg.geniuspad.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.garnetia.cfg.geniuspad.R;
import com.garnetia.cfg.geniuspad.auxiliares.JogoActivity;
import com.garnetia.cfg.geniuspad.auxiliares.PontosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// O app comeca aqui: a atividade que o manifesto declara como launcher, e dela o jogo e os pontos.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void inicioAbreOJogoEATabela() {
        MainActivity inicio = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(inicio.getPackageName());
        // If no activity matched, resolvido would be null and the next line would throw a
        // NullPointerException instead of failing the assertion.
        ResolveInfo resolvido = inicio.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(MainActivity.class.getName(), resolvido.activityInfo.name);

        // performClick runs the listener at once. getNextStartedActivity removes the intent it
        // returns, so the later check sees only the scores intent.
        inicio.findViewById(R.id.btnJogar).performClick();
        assertEquals(JogoActivity.class.getName(),
                shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());

        // The table must read the store AppConfig writes to. With gravar 0 nothing new is
        // inserted, so slot 1 shows "700" and the empty slot 2 shows "0".
        new AppConfig(inicio).salvarAnotacao("escore1", "700");
        inicio.findViewById(R.id.btnPontos).performClick();
        Intent pontos = shadowOf(inicio).getNextStartedActivity();
        assertEquals(PontosActivity.class.getName(), pontos.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the 0 the button sends.
        assertEquals(0, pontos.getIntExtra("gravar", -1));

        // Building from the captured intent opens the table exactly as the button would, still in
        // display-only mode.
        PontosActivity tabela = Robolectric.buildActivity(PontosActivity.class, pontos).setup().get();
        assertEquals("700", ((TextView) tabela.findViewById(R.id.textEscore1)).getText().toString());
        assertEquals("0", ((TextView) tabela.findViewById(R.id.textEscore2)).getText().toString());
    }
}
