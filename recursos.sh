#!/usr/bin/env bash
# Chamado pelo Maven (generate-sources): desempacota os AARs copiados em target/aar, gera R.java e
# target/resources.ap_ com o aapt do Debian, e escreve a configuracao que o Robolectric le.
set -euo pipefail
cd "$(dirname "$0")"
alvo=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$alvo/classes" "$alvo/generated-sources/r" "$alvo/test-classes/com/android/tools"

recursos=(-S src/main/res)
pacotes=()
for aar in "$alvo"/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    # classes do AAR no classpath de compilacao e de teste
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$alvo/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # o aapt do Debian nao aceita <id name=.../> nos valores, so <item type="id" .../>
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
        recursos+=(-S "$dir/res")
        pacotes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extras=$(IFS=:; echo "${pacotes[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${recursos[@]}" -I "$framework" \
    -J "$alvo/generated-sources/r" -F "$alvo/resources.ap_" --extra-packages "$extras"

cat > "$alvo/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$alvo/resources.ap_
android_custom_package=com.garnetia.cfg.geniuspad
EOF
