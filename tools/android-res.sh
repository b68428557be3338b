#!/usr/bin/env bash
# Build step run by the pom (antrun, generate-sources): unpacks the AARs that Maven copied into
# target/aars (runtime) and target/test-aars (test), puts their classes on the class paths, compiles
# their resources and the app's with Debian's aapt2, links them into target/app.ap_ with the R
# classes, and writes the config that hands that APK to Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-unpacked $T/res-compiled $T/generated-sources/r
mkdir -p $T/aar-unpacked $T/res-compiled $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
args=(); pkgs=com.renritec.ifapro
unpack() { # $1 folder of AARs, $2 class output folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-unpacked/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$T/res-compiled/$(basename "$d").zip"
      args+=(-R "$T/res-compiled/$(basename "$d").zip")
    fi
    if [ -s "$d/R.txt" ]; then pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
  done
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes
aapt2 compile --dir src/main/res -o $T/res-compiled/app.zip
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay --no-version-vectors \
  --java $T/generated-sources/r --extra-packages "$pkgs" -o $T/app.ap_ "${args[@]}" -R $T/res-compiled/app.zip
here=$(pwd)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.renritec.ifapro\n' \
  "$here/$T/app.ap_" "$here/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
