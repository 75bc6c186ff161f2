#!/usr/bin/env bash
# Copies the app's sources that are in the build (src/main/java less the paths listed in
# build/not-in-build.txt; a line ending in / leaves out a whole folder) to $2, the one
# source root both compilers read.
set -euo pipefail
BASEDIR=$1 STAGED=$2
rm -rf "$STAGED"; mkdir -p "$STAGED"
cd "$BASEDIR/src/main/java"
OUT=$(cat "$BASEDIR/build/not-in-build.txt" ${EXTRA_NOT_IN_BUILD:-} | grep -v '^#' | sed '/^[[:space:]]*$/d' || true)
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | awk -v out="$OUT" 'BEGIN { n = split(out, o, "\n"); for (i = 1; i <= n; i++) ex[o[i]] = 1 }
      { if ($0 in ex) next; for (k in ex) if (k ~ /\/$/ && index($0, k) == 1) next; print }' \
  > "$STAGED.list"
tar -cf - -T "$STAGED.list" | tar -xf - -C "$STAGED"
