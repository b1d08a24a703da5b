#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources):  sh tools/android-res.sh <basedir>
#  1. installs aapt + framework-res.apk (Debian packages) when missing
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aar; their classes.jar
#     (and libs/*.jar) go into target/classes, so javac, kotlinc and surefire all see them
#  3. patches AAR res that the old aapt (Android 10) cannot read, then runs aapt over
#     app res + all AAR res: R.java for the app and every AAR package, and target/resources.ap_
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -eu
B=$1; T=$B/target
trap 'rm -rf "$T/aar"' EXIT   # copy-dependencies refills it every build: no stale AAR after a version change
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
fi
# up to date? (nothing newer than the resource APK)
if [ -f "$T/resources.ap_" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] &&
   [ -z "$(find "$B/pom.xml" "$0" "$B/src/main/AndroidManifest.xml" "$B/src/main/res" "$B/src/main/assets" -newer "$T/resources.ap_" | head -n1)" ]; then
  exit 0
fi
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$B/src/main/assets" "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=""; PKGS=""
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  # an R class is needed for every AAR whose R.txt lists symbols (some have R.txt but no res/)
  if [ -s "$d/R.txt" ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  fi
  [ -d "$d/res" ] || continue
  # framework-res.apk is API 29: drop API 30+ variants (values-v31, color-v31, ...)
  rm -rf "$d"/res/*-v3[0-9] "$d"/res/*-v[4-9][0-9]
  # aapt v1 lacks: <id name=../>, fractions in <dimen>, format= on android: attrs, android:lStar (API 31);
  # android_lStar keeps the field R.styleable.ColorStateListItem_android_lStar that androidx.core reads
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
    -e '/<attr [^>]*name="android:/s# format="[^"]*"##' {} +
  # aapt v1 wants @+id for ids first used before they are declared
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  # aapt v1 has no <macro> (material >= 1.8): inline every @macro/NAME
  if grep -q '<macro ' "$d/res/values/values.xml" 2>/dev/null; then
    sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p' \
      "$d/res/values/values.xml" > "$d/macros.sed"
    sed -i '/<macro /d' "$d/res/values/values.xml"
    grep -rl '@macro/' "$d/res" | xargs -r sed -i -f "$d/macros.sed"
  fi
  RES="$RES -S $d/res"
done
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES -A "$B/src/main/assets" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "${PKGS#:}" \
  -F "$T/resources.ap_"
# Robolectric 4.18.1 reads android_resource_apk (also android_merged_manifest and
# android_custom_package, both optional: the manifest inside the APK is used)
echo "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
