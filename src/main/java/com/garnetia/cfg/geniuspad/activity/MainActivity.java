package com.garnetia.cfg.geniuspad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garnetia.cfg.geniuspad.R;
import com.garnetia.cfg.geniuspad.auxiliares.JogoActivity;
import com.garnetia.cfg.geniuspad.auxiliares.PontosActivity;

//tela inicial do app: abre o jogo ou a tabela de pontos
public class MainActivity extends AppCompatActivity {

    private Button botaoJogar, botaoPontos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //removendo status bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        //removendo app bar da activity
        getSupportActionBar().hide();

        botaoJogar = findViewById(R.id.btnJogar);
        botaoPontos = findViewById(R.id.btnPontos);

        //acao botao jogar
        botaoJogar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), JogoActivity.class));
            }
        });

        //acao botao pontos: so mostra a tabela, sem gravar escore
        botaoPontos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), PontosActivity.class);
                // 0 means show only: PontosActivity then ignores any escore1 extra and writes
                // nothing to the saved table.
                i.putExtra("gravar", 0);
                startActivity(i);
            }
        });
    }
}
