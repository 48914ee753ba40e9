#!/usr/bin/env bash
# Copies src/main/java into the compiled source tree, without the files the pom's <left.out> list keeps out.
# usage: sources.sh <src-dir> <out-dir> "<file>\n<file>..."
set -euo pipefail
src=$1 out=$2 left=${3:-}
rm -rf "$out"
mkdir -p "$out"
cp -r "$src"/. "$out"/
for f in $left; do
  [ -f "$out/$f" ] || { echo "left.out names a file that does not exist: $f" >&2; exit 1; }
  rm "$out/$f"
done
