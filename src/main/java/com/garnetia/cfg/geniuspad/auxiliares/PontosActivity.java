/*
 * Shows a five-slot high-score list kept in app preferences. When opened from game over with
 * gravar set to 1, it merges the passed escore1 into that list. onCreate runs classificaScores
 * first, which creates the AppConfig held in preferencias, ranks the new score against the stored
 * slots and saves them. recupera_config then fills the five views from preferences. Leaving by the
 * back button or by pausing finishes the activity.
 */
package com.garnetia.cfg.geniuspad.auxiliares;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnetia.cfg.geniuspad.R;
import com.garnetia.cfg.geniuspad.activity.AppConfig;

public class PontosActivity extends AppCompatActivity {

    private Button botaoVoltar;
    /**
     * Holds the gravar extra: 1 means a new score came with the intent, and any other value (0
     * when absent) only shows the stored list.
     */
    private int gravacao;
    private String idUsuario;
    /**
     * Set in classificaScores and replaced by every read_Config or write_Config call; salva_config
     * and recupera_config use it, so it must be set before they run.
     */
    private AppConfig preferencias;
    /**
     * Scratch text shared by the save and load methods, overwritten for each slot in turn.
     */
    private String textoRecuperado = "";
    private TextView textoEscore1,textoEscore2,textoEscore3,textoEscore4,textoEscore5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idUsuario = "";
        gravacao = 0;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pontos);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        //Escore fixo
        textoEscore1 = findViewById(R.id.textEscore1);
        textoEscore2 = findViewById(R.id.textEscore2);
        textoEscore3 = findViewById(R.id.textEscore3);
        textoEscore4 = findViewById(R.id.textEscore4);
        textoEscore5 = findViewById(R.id.textEscore5);

        //botao voltar da activity
        botaoVoltar = findViewById(R.id.btnVoltar);
        botaoVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //recebe entrada de gameOver
        classificaScores();

        // Must come after classificaScores, which assigns preferencias; reloading here shows the
        // list just saved, or the stored list when no score was passed.
        recupera_config();

        //verifique se o "escore" vem da activity correta
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        gravacao = bundle.getInt("gravar");
        // The gravar check is repeated here: only when it is 1 and the stored firebase value is
        // the text true is the stored usuario value read into idUsuario.
        if (gravacao == 1){
            if (read_Config("firebase").equals("true")){

                Integer.parseInt((String) textoEscore1.getText());
                idUsuario = read_Config("usuario");

            }

        }
    }
    //gravar dados de configuração do app
    public void write_Config(String chave, String texto){

        // Each call builds a new AppConfig and keeps it in preferencias, replacing the one the
        // other methods use.
        preferencias = new AppConfig(getApplicationContext());
        preferencias.salvarAnotacao(chave, texto);

    }

    //ler dados de configuração do app
    public String read_Config(String chave){

        preferencias = new AppConfig(getApplicationContext());
        return preferencias.recuperarAnotacao(chave);

    }

    //gravar as configuracoes de pontuacao
    public void salva_config(){

        textoRecuperado = String.valueOf(textoEscore1.getText());
        // Empty view text is not written, so that slot keeps its earlier stored value.
        if (!textoRecuperado.equals("")){
            preferencias.salvarAnotacao("escore1", textoRecuperado);
        }

        textoRecuperado = String.valueOf(textoEscore2.getText());
        if (!textoRecuperado.equals("")){
            preferencias.salvarAnotacao("escore2", textoRecuperado);
        }

        textoRecuperado = String.valueOf(textoEscore3.getText());
        if (!textoRecuperado.equals("")){
            preferencias.salvarAnotacao("escore3", textoRecuperado);
        }

        textoRecuperado = String.valueOf(textoEscore4.getText());
        if (!textoRecuperado.equals("")){
            preferencias.salvarAnotacao("escore4", textoRecuperado);
        }

        textoRecuperado = String.valueOf(textoEscore5.getText());
        if (!textoRecuperado.equals("")){
            preferencias.salvarAnotacao("escore5", textoRecuperado);
        }

    } //Fim - Salvar Configuracoes

    //recuperar as configuracoes de pontuacao
    public void recupera_config(){

        textoRecuperado = preferencias.recuperarAnotacao("escore1");
        // A missing key reads back as empty and is shown as 0, so each slot holds digits for the
        // parsing in classificaScores.
        if (!textoRecuperado.equals("")){
            textoEscore1.setText(textoRecuperado);
        }else{
            textoEscore1.setText("0");
        }

        textoRecuperado = preferencias.recuperarAnotacao("escore2");
        if (!textoRecuperado.equals("")){
            textoEscore2.setText(textoRecuperado);
        }else{
            textoEscore2.setText("0");
        }

        textoRecuperado = preferencias.recuperarAnotacao("escore3");
        if (!textoRecuperado.equals("")){
            textoEscore3.setText(textoRecuperado);
        }else{
            textoEscore3.setText("0");
        }

        textoRecuperado = preferencias.recuperarAnotacao("escore4");
        if (!textoRecuperado.equals("")){
            textoEscore4.setText(textoRecuperado);
        }else{
            textoEscore4.setText("0");
        }

        textoRecuperado = preferencias.recuperarAnotacao("escore5");
        if (!textoRecuperado.equals("")){
            textoEscore5.setText(textoRecuperado);
        }else{
            textoEscore5.setText("0");
        }

    } //Fim - Recuperar Configuracoes

    //codigo para analisar onde e qual escore de aloca valor obtido
    public void classificaScores(){
        //verifique se o "escore" vem da activity correta
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        gravacao = bundle.getInt("gravar");
        int escorefalso1 = 0;
        preferencias = new AppConfig(getApplicationContext() );
        if (gravacao == 1) {

            //escore recebido do jogo
            escorefalso1 = bundle.getInt("escore1");

            //insere o escore na lista, deslocando os menores para baixo
            recupera_config();
            // Insertion by carry: the incoming score replaces the first slot it strictly beats,
            // and the displaced value moves down to be tested against the next slot. Example:
            // stored 500,300,200,0,0 with score 400 gives 500,400,300,200,0; a tie does not
            // displace.
            int temp1 = Integer.parseInt((String) textoEscore1.getText());
            if (escorefalso1 > temp1){
                textoEscore1.setText(String.valueOf(escorefalso1));
                escorefalso1 = temp1;
            }
            int temp2 = Integer.parseInt((String) textoEscore2.getText());
            if (escorefalso1 > temp2){
                textoEscore2.setText(String.valueOf(escorefalso1));
                escorefalso1 = temp2;
            }
            int temp3 = Integer.parseInt((String) textoEscore3.getText());
            if (escorefalso1 > temp3){
                textoEscore3.setText(String.valueOf(escorefalso1));
                escorefalso1 = temp3;
            }
            int temp4 = Integer.parseInt((String) textoEscore4.getText());
            if (escorefalso1 > temp4){
                textoEscore4.setText(String.valueOf(escorefalso1));
                escorefalso1 = temp4;
            }
            int temp5 = Integer.parseInt((String) textoEscore5.getText());
            if (escorefalso1 > temp5){
                // The last slot is overwritten without passing its old value on, so that score
                // leaves the list.
                textoEscore5.setText(String.valueOf(escorefalso1));
            }

            // Persists the five view texts, which now hold the merged ranking, before
            // recupera_config reloads them.
            salva_config();

        } //Fim Leitura preferencias pontuacao

    }//fim calssificaScores()

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause closes this screen whenever it leaves the foreground.
        finish();

    }
}
