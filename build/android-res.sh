#!/bin/sh
# Build step run by Maven (antrun): unpacks the AARs that copy-dependencies put in target/aar/<scope>/,
# puts their classes on the class path and makes the resource table and the libraries' R classes
# with Debian's aapt (see README).
set -e
cd "$1"
T=$PWD/target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES=""
PKGS=""
for scope in compile test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar-x/$(basename "$aar" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd "$out" && jar xf "$j")
    done
    rm -rf "$out/META-INF/MANIFEST.MF"
    [ "$scope" = compile ] || continue
    if [ -d "$d/res" ]; then
      # This aapt is older than the libraries' resources.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
      RES="$RES -S $d/res"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # coil.base.R is a file of the app's own (src/main/java/coil/base/R.java).
    if [ -n "$pkg" ] && [ "$pkg" != coil.base ] && [ -s "$d/R.txt" ]; then
      PKGS="$PKGS:$pkg"
    fi
  done
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $RES --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" \
  -J "$T/generated-sources/r" --extra-packages "${PKGS#:}"
# The app's own R class is a source file (src/main/java/com/pridatia/app/R.java).
rm -f "$T/generated-sources/r/com/pridatia/app/R.java"
