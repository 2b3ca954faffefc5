package com.garnetia.cfg.geniuspad.auxiliares;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.garnetia.cfg.geniuspad.R;

import java.util.Random;

public class JogoActivity extends AppCompatActivity {

    //variaveis aplicadas ao classe
    TextView textoPontos;
    private Button botaoVoltar;
    private Button botao01, botao02, botao03, botao04, botao05, botao06, botao07, botao08, botao09;
    private TextView textoTempo, textoNivel, textoContagem;

    //service task
    private Handler delaySegundo = new Handler();
    public int hora = 0;
    public int minuto = 0;
    public int segundo = 0;
    public int milisegundo = 0;
    public int timer0 = 3; //timer de contagem regressiva para iniciar o jogo
    public int timer1 = 0; //timer para a demo da sequencia
    public int wTimer1 = 32; // carga total do timer
    public int timer2 = 0; //timer para a contagem do tempo de resposta do usuario
    public int wTimer2 = 100; //carga total do timer para a contagem do tempo de resposta do usuario
    public int timer3 = 0; //timer para a demo da sequencia em execucao apos valor incluido na sequencia
    public int wTimer3 = 48; //carga total do timer para a demo da sequencia
    public int contaSequencia = 0; //controlador da posicao da sequencia no array
    public int nivel = 0;
    public int escore = 0;
    public String tempoTotal = ""; //ultimo tempo na cronometragem do usuario
    private ProgressBar progresso;
    Dialog dialogLoser;

    private MediaPlayer mediaPlayer;

    public boolean jogoAndamento = false;
    public boolean acaoAndroid = false;
    public boolean wdinBotao = false; //uso interno para dinamica do automatizada para botoes
    public boolean iniciaState = false;

    public int[] sequenciaSorteada;

    //incluir anuncio admob
    private AdView mAdView;

    //acao geradora da activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //removendo status bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //acao sobre a tela/layout
        setContentView(R.layout.activity_jogo);
        //removendo app bar da activity
        getSupportActionBar().hide();

        //inicializa SDK do AdMob
        MobileAds.initialize(this, "@string/admob_appid_teste");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //acao somente do layout para game-over
        dialogLoser = new Dialog(this);

        //ligando os elementos de jogar com variaveis
        botaoVoltar = findViewById(R.id.btnVoltar);
        botao01 = findViewById(R.id.btnPlaySound1);
        botao02 = findViewById(R.id.btnPlaySound2);
        botao03 = findViewById(R.id.btnPlaySound3);
        botao04 = findViewById(R.id.btnPlaySound4);
        botao05 = findViewById(R.id.btnPlaySound5);
        botao06 = findViewById(R.id.btnPlaySound6);
        botao07 = findViewById(R.id.btnPlaySound7);
        botao08 = findViewById(R.id.btnPlaySound8);
        botao09 = findViewById(R.id.btnPlaySound9);
        //elemento texto para mostrar o tempo decorrido
        textoTempo = findViewById(R.id.txtValorTempo);
        textoNivel = findViewById(R.id.txtValorNivel);
        textoContagem = findViewById(R.id.txtContagem);


        //acao botao voltar
        botaoVoltar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

            // The loop must be stopped before finish(), or it keeps posting to the Handler.
            delaySegundo.removeCallbacks(temporizador);
            jogoAndamento = false;
            finish();

            }
        });

        //funcao para evento do botao 01
        botao01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                botaoPressionado(1);
            }
        });

        //funcao para evento do botao 02
        botao02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                botaoPressionado(2);
            }
        });

        //funcao para evento do botao 03
        botao03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                botaoPressionado(3);
            }
        });

        //funcao para evento do botao 04
        botao04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                botaoPressionado(4);
            }
        });

        //funcao para evento do botao 05
        botao05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                botaoPressionado(5);
            }
        });

        //funcao para evento do botao 06
        botao06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                botaoPressionado(6);
            }
        });

        //funcao para evento do botao 07
        botao07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                botaoPressionado(7);
            }
        });

        //funcao para evento do botao 08
        botao08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                botaoPressionado(8);
            }
        });

        //funcao para evento do botao 09
        botao09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                botaoPressionado(9);
            }
        });

        //reset do jogo
        if (jogoAndamento == false){
            milisegundo = 0;
            hora = 0;
            minuto = 0;
            segundo = 0;
            contaSequencia = 0;
            nivel = 0;
            escore = 0;
            timer1 = wTimer1;
            timer2 = wTimer2;
            timer3 = wTimer3;
            // The game opens in demo mode, so the first item is shown before input is accepted.
            acaoAndroid = true;
            jogoAndamento = true;
            // The sequence starts with one item; incluiElemento adds one per completed round.
            sequenciaSorteada = new int[1]; //cria um array inicial para reset da sequencia
            sequenciaSorteada[0] = sorteiaSequencia(); //alimenta o primeiro numero no array
            wdinBotao = false;
            temporizador.run(); //rotina delay de tempo
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the tick loop and closes the game; a game cannot be resumed.
        delaySegundo.removeCallbacks(temporizador);
        jogoAndamento = false;
        finish();
    }

    //condicao de encerrar o jogo
    public void fimdeJogo(){
        //paando a logica de contagem do tempo
        delaySegundo.removeCallbacks(temporizador); //parar a contagem
        //carregando e tocando o som de game-over, liberando o som anterior
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound00);
        mediaPlayer.start();
        // The loop was already stopped above; clearing the flag also blocks botaoPressionado and
        // logicaJogo.
        jogoAndamento = false;
        ShowDialogLoser();
    }

    //mostra o dialogo de game-over
    private void ShowDialogLoser(){

        dialogLoser.setContentView(R.layout.activity_gameover);
        textoPontos = dialogLoser.findViewById(R.id.txtPontos);
        textoPontos.setText(escore+" ");

        //Definir o botao de grava o escore
        Button btnGravarEscore = dialogLoser.findViewById(R.id.btnLoser);
        btnGravarEscore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), PontosActivity.class);
                //envia variavel de escore para a tela de pontos
                i.putExtra("gravar", 1);
                i.putExtra("escore1", escore);
                startActivity(i);
                finish();
                dialogLoser.dismiss();

            }
        });

        dialogLoser.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoser.show();

    }

    //logica do jogo
    public void logicaJogo(){

        if (acaoAndroid == true && jogoAndamento == true){
            // Advances through the sequence only while the demo is running, capped at its length.
            if (contaSequencia < sequenciaSorteada.length){
                contaSequencia++;
            }

        }
    }

    //rotina periodica de tempo e da demo da sequencia
    private Runnable temporizador = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the loop running at 9 ms per tick;
            // removeCallbacks(temporizador) is the only way it stops.
            delaySegundo.postDelayed(this,9); //um (1) loop de 9 ms
            milisegundo++; //incremento de milisegundos
            // A displayed second is 65 ticks; at 9 ms each that is 585 ms of requested delay.
            if (milisegundo > 64){ //contagem de 1 segundo a cada 65 loops
                milisegundo = 0; //reinicia os milisegundos
                if (timer0 > 0){
                    timer0--; //iniciar contagem regressiva de 3 segundos
                    textoContagem.setText(String.valueOf(timer0));
                }else{
                    segundo++; //iniciar contagem segundos
                    textoContagem.setVisibility(View.GONE);
                }
            }

            if (segundo > 59){
                segundo = 0; //reinicia os segundos
                minuto++;
            }

            if (minuto > 59){
                minuto = 0; //reinicia os minutos
                hora++;
            }

            if (hora > 23){
                hora = 0;//reinicia horas
            }

            // Nothing below runs during the 3-second countdown, so the demo and response timer
            // start only after it ends.
            if (timer0 == 0){ //tempo para iniciar o jogo

                textoNivel.setText(" "+nivel);

                //saida texto na tela
                if (segundo < 10){
                    textoTempo.setText(" "+minuto+":0"+segundo);
                    tempoTotal = minuto+":0"+segundo;
                }else{
                    textoTempo.setText(" "+minuto+":"+segundo);
                    tempoTotal = minuto+":"+segundo;
                }

                // After a completed round, timer3 (48 ticks) is a pause before the new sequence is
                // shown. Holding timer1 at its full load keeps the demo branch from ending early.
                if (timer3 > 0){
                    timer3--;
                    timer1 = wTimer1; //garante que nao entre na logica da demo automatica enquanto nao acabar a contagem de timer3
                    acaoAndroid = true; //indica a acao do celular para contagem do timer3
                }

                // The response window counts down only while the player is expected to act; during
                // the demo acaoAndroid keeps it full.
                if (timer2 > 0 || acaoAndroid == true){
                    if (acaoAndroid == false){
                        timer2--;
                    }
                }else{
                    // Reached only when acaoAndroid is false and timer2 hit 0, so the player ran
                    // out of time.
                    fimdeJogo();
                }

                //barra de progresso
                progresso = findViewById(R.id.pbTempo);
                // The bar shows the remaining response ticks, 0 to wTimer2 (100).
                progresso.setProgress(timer2);

                 // Each sequence item gets one timer1 cycle of 32 ticks. When timer1 runs out,
                 // logicaJogo moves to the next item and reloads it.
                 if (timer1 > 0  || timer3 > 0){

                     // Once the whole sequence has been shown, the index rewinds and control
                     // passes to the player.
                     if (contaSequencia == sequenciaSorteada.length){
                         contaSequencia = 0;
                         acaoAndroid = false;
                     }

                     // With wTimer1 = 32, wTimer1/3 is 10. The button is pressed and sounded while
                     // timer1 > 10, then released once it drops below 10. wdinBotao keeps each
                     // step to a single call. At exactly 10 neither branch runs.
                     if (timer3 == 0 && (timer1 > wTimer1/3) && acaoAndroid == true && jogoAndamento == true && wdinBotao == false && contaSequencia < sequenciaSorteada.length){
                         dinamicaBotao();
                         somBotao(sequenciaSorteada[contaSequencia]);
                         wdinBotao = true;
                     }else if (timer3 == 0 && (timer1 < wTimer1/3) && acaoAndroid == true && jogoAndamento == true && wdinBotao == true && contaSequencia < sequenciaSorteada.length){
                         dinamicaBotao();
                         wdinBotao = false;
                     }
                    timer1--;
                }else{
                    timer1 = wTimer1;
                    logicaJogo();
                }
            }
        }
    };

    //alterna o estado pressionado do botao da posicao atual da sequencia
    public void dinamicaBotao(){

        // Each button is pressed only if it is not already pressed and matches the current item;
        // every other button is released. A second call therefore releases the highlighted one.
        if (botao01.isPressed() != true && sequenciaSorteada[contaSequencia] == 1){
            botao01.setPressed(true);
        }else {
            botao01.setPressed(false);
        }

        if (botao02.isPressed() != true && sequenciaSorteada[contaSequencia] == 2){
            botao02.setPressed(true);
        }else {
            botao02.setPressed(false);
        }

        if (botao03.isPressed() != true && sequenciaSorteada[contaSequencia] == 3){
            botao03.setPressed(true);
        }else {
            botao03.setPressed(false);
        }


        if (botao04.isPressed() != true && sequenciaSorteada[contaSequencia] == 4 ){
            botao04.setPressed(true);
        }else {
            botao04.setPressed(false);
        }

        if (botao05.isPressed() != true && sequenciaSorteada[contaSequencia] == 5){
            botao05.setPressed(true);
        }else {
            botao05.setPressed(false);
        }

        if (botao06.isPressed() != true && sequenciaSorteada[contaSequencia] == 6){
            botao06.setPressed(true);
        }else {
            botao06.setPressed(false);
        }


        if (botao07.isPressed() != true && sequenciaSorteada[contaSequencia] == 7){
            botao07.setPressed(true);
        }else {
            botao07.setPressed(false);
        }

        if (botao08.isPressed() != true && sequenciaSorteada[contaSequencia] == 8){
            botao08.setPressed(true);
        }else {
            botao08.setPressed(false);
        }


        if (botao09.isPressed() != true && sequenciaSorteada[contaSequencia] == 9){
            botao09.setPressed(true);
        }else {
            botao09.setPressed(false);
        }

    }

    //metodo para incluir uma casa a mais no array
    public void incluiElemento(){
        // Grows the sequence by one, keeps the previous values in order and draws a fresh last
        // value.
        int len = sequenciaSorteada.length + 1;
        int[] sequenciaAmpliada = new int[len];

        System.arraycopy(sequenciaSorteada, 0, sequenciaAmpliada,0,sequenciaSorteada.length);

        sequenciaSorteada = sequenciaAmpliada;
        len = sequenciaSorteada.length - 1;

        // The new last slot, length - 1, gets a value from 1 to 9.
        sequenciaSorteada[len] = sorteiaSequencia();

    }

    //metodo para sortear o numero inicial do array
    int sorteiaSequencia(){

        Random numero = new Random();

        // nextInt(9) returns 0 to 8, so +1 gives button numbers 1 to 9.
        return numero.nextInt(9) + 1;

    } //FIM do metodo

    //definir evento geral para acao dos botoes
    public void botaoPressionado(int numero){
        // Input is ignored during the demo (acaoAndroid true) and after game over.
        if (acaoAndroid == false && jogoAndamento == true){
            // Any press refills the response window to wTimer2, whether it is right or wrong.
            timer2 = wTimer2; //recarrega o timer2 de espera de acao do usuario
            // A correct press before the last item only advances the index.
            if (sequenciaSorteada[contaSequencia] == numero && contaSequencia < sequenciaSorteada.length-1){
                contaSequencia++;
            }else {
                // A correct last item completes the round: index back to 0, one more item, and a
                // replay after the timer3 pause.
                if (sequenciaSorteada[contaSequencia] == numero && contaSequencia == sequenciaSorteada.length-1){
                    contaSequencia = 0;
                    nivel++;
                    incluiElemento();
                    timer3 = wTimer3; //inicia o show de tempo para a execucao da nova demo da sequencia
                    // Score is 100 per completed level, e.g. level 3 gives 300.
                    escore = nivel*100;
                }else{
                    fimdeJogo();
                }
            }
            // Apos o fim de jogo o som de game-over continua; o som do botao so toca em jogo.
            if (jogoAndamento == true){
                mediaPlayer.reset();
                somBotao(numero);
            }
        }
    }

    //metodo para escolha de som por botao
    void somBotao(int numero){
        // Every case currently plays the same sound, so the number does not change the audio.
        //libera o som anterior antes de criar outro
        if (mediaPlayer != null){
            mediaPlayer.release();
        }
        switch (numero){
            case 1:
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound5);
                break;
            case 2:
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound5);
                break;
            case 3:
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound5);
                break;
            case 4:
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound5);
                break;
            case 5:
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound5);
                break;
            case 6:
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound5);
                break;
            case 7:
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound5);
                break;
            case 8:
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound5);
                break;
            case 9:
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound5);
                break;
            default:
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.sound5);
                break;

        }

        mediaPlayer.start();
    } //FIM metodo
}
