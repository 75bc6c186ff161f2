#!/usr/bin/env bash
# generate-sources step: explode the AARs that maven-dependency-plugin copied, put their
# classes on the class paths, and run aapt -> R.java (app + every library package) + resources.ap_.
#   $1 = project basedir   $2 = build directory   $3 = framework to link against
#        (dir with resources.arsc + AndroidManifest.xml, or an .apk)
set -euo pipefail
BASEDIR=$1 TARGET=$2 FRAMEWORK=$3
GEN=$TARGET/generated-sources/r
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }

explode() {   # $1 = dir of .aar files, $2 = one sub-directory per AAR under it
  rm -rf "$2"; mkdir -p "$2"
  for aar in "$1"/*.aar; do
    if [ -e "$aar" ]; then unzip -q -o "$aar" -d "$2/$(basename "$aar" .aar)"; fi
  done
}
unjar() {     # $1 = exploded AAR, $2 = class output dir
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
  done
}
explode "$TARGET/aar-files/main" "$TARGET/aar/main"
explode "$TARGET/aar-files/test" "$TARGET/aar/test"
mkdir -p "$TARGET/classes" "$TARGET/test-classes"
for d in "$TARGET"/aar/main/*/; do unjar "$d" "$TARGET/classes"; done
for d in "$TARGET"/aar/test/*/; do   # AARs only the tests use (androidx.test:monitor, ...)
  if [ ! -d "$TARGET/aar/main/$(basename "$d")" ]; then unjar "$d" "$TARGET/test-classes"; fi
done

RES=(-S "$BASEDIR/src/main/res")   # first -S wins; the AARs' res dirs are overlays
PKGS=()
for d in "$TARGET"/aar/main/*/; do
  if [ -d "${d}res" ]; then
    # aapt (v1) rejects the <id name=".."/> shorthand of newer AARs: rewrite to <item type="id" .../>
    find "${d}res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "${d}res")
  fi
  # every library whose R.txt is non-empty gets its own R class (its code reads <pkg>.R.*)
  if [ -s "${d}R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)")
  fi
done
ASSETS=(); if [ -d "$BASEDIR/src/main/assets" ]; then ASSETS=(-A "$BASEDIR/src/main/assets"); fi

# the app code reads R under these package names too, all from the one resource set
PKGS+=(com.xld.lyuan com.callenia.baselibrary com.tencent.qcloud.tuikit.tuichat)
EXTRA=$(IFS=:; echo "${PKGS[*]}")

rm -rf "$GEN"; mkdir -p "$GEN"
CMD=(aapt package -f -m --auto-add-overlay
     -M "$BASEDIR/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}"
     -I "$FRAMEWORK" --extra-packages "$EXTRA"
     -J "$GEN" -F "$TARGET/resources.ap_")
echo "${CMD[*]}"
"${CMD[@]}"
