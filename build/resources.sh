#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go onto the compile classpath
# (target/classes), their res/ to aapt, which makes R for the app and every library package and
# the resource APK that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
rm -rf "$target/aar/unpacked" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
resources=()
packages=()
for aar in "$target"/aar/*.aar; do
    dir=$target/aar/unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -rf "$target/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.garnero.anatomy_and_physiology
EOF
