#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and links the app's and the AARs' resources with aapt2.
# usage: android-res.sh <basedir> <build-dir> <aapt2> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 aapt2=$3 framework=$4
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # <aar dir> <exploded dir> <classes dir>
  local from=$1 exploded=$2 classes=$3
  mkdir -p "$exploded" "$classes"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    [ -d "$exploded/$name" ] && continue
    unzip -q -o "$aar" -d "$exploded/$name"
    for jar in "$exploded/$name/classes.jar" "$exploded/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
  for dir in "$exploded"/*/; do # forget AARs that are no longer dependencies
    [ -e "$from/$(basename "$dir").aar" ] || rm -rf "$dir"
  done
}
unpack "$target/aar/main" "$target/aar/exploded" "$target/classes"
unpack "$target/aar/test" "$target/aar/exploded-test" "$target/test-classes"

flat=$target/aapt/flat
gen=$target/generated-sources/aapt
rm -rf "$flat" "$gen"
mkdir -p "$flat" "$gen"
links=() assets=() packages=()
for dir in "$target"/aar/exploded/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$aapt2" compile --dir "$dir/res" -o "$flat/$name.zip"
    links+=(-R "$flat/$name.zip")
  fi
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
if [ -d "$base/src/main/res" ]; then
  "$aapt2" compile --dir "$base/src/main/res" -o "$flat/app.zip"
  links+=(-R "$flat/app.zip")
fi
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets" "${assets[@]}")
extra=$(IFS=:; echo "${packages[*]}")
"$aapt2" link -o "$target/aapt/resources.ap_" -I "$framework" \
  --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${links[@]}" "${assets[@]}" --java "$gen" ${extra:+--extra-packages "$extra"}
cp "$base/src/main/AndroidManifest.xml" "$target/aapt/AndroidManifest.xml"
