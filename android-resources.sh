#!/bin/sh
# Run by Maven in generate-sources, after the AARs are copied to target/aars/<scope>/:
# unpacks each AAR, puts its classes on the class path (target/classes, or target/test-classes for
# test AARs), links the app's res/ with the AARs' res/ through Debian's aapt (which writes R for the
# app and each library), and tells Robolectric where the linked resources are.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar/ids/values $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res="-S src/main/res"
pkgs=""
for a in $T/aars/*/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  case "$a" in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
  done
  if [ $out = $T/classes ] && [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=.../> nor a format on an android: attribute in a styleable.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res="$res -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
# aapt v1 resolves no forward @id reference: every @+id is declared first.
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $T/aar/*/res | sort -u | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'
  echo '</resources>'
} > $T/aar/ids/values/ids.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $res -S $T/aar/ids \
  -J $T/generated-sources/r --extra-packages "${pkgs#:}" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=bnc.technology.cancoesdeninar
END
