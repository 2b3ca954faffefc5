/*
 * Stores and reads string values by key in one private preferences file, with a missing key read
 * back as an empty string.
 */
package com.garnetia.cfg.geniuspad.activity;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {

    //Definir variaveis
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private final String NOME_ARQUIVO = "AppGeniusConfig";

    public AppConfig(Context contextParametro){
        context = contextParametro;
        preferences = context.getSharedPreferences(NOME_ARQUIVO, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void salvarAnotacao(String chave, String anotacao){
        editor.putString(chave, anotacao);
        // commit writes synchronously before returning, so a saved value is readable right away
        // through any new instance.
        editor.commit();
    }

    public String recuperarAnotacao(String chave){
        return preferences.getString(chave,"");
    }
}
