#!/usr/bin/env bash
# usage: android-resources.sh <aapt> <framework-res.apk> <src/main> <target>
# 1) unpack target/aar-files/*.aar -> target/aars/<name>/, patching aapt2-only syntax in res/
# 2) aapt (v1): R.java for the app + every library package -> target/generated-sources/r,
#    and the resource apk target/app.ap_ that Robolectric loads (binary resources)
set -euo pipefail
AAPT=$1; FRAMEWORK=$2; MAIN=$3; OUT=$4
AARS=$OUT/aars; GEN=$OUT/generated-sources/r; TMP=$OUT/aapt-r; APK=$OUT/app.ap_
mkdir -p "$AARS" "$GEN"
for d in "$AARS"/*/; do   # drop AARs that are no longer dependencies
  if [ -d "$d" ] && [ ! -f "$OUT/aar-files/$(basename "$d").aar" ]; then rm -rf "$d"; fi
done
for f in "$OUT"/aar-files/*.aar; do
  d=$AARS/$(basename "$f" .aar)
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
  [ -d "$d/res" ] || continue
  # <id name="x"/> -> <item type="id" .../> ; format= on android:* attrs in declare-styleable
  # ('Attribute "android:alpha" has already been defined') -> dropped
  find "$d/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
  # forward references "@id/x" before "@+id/x" in the same layout -> "@+id/x"
  find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
done

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
res_args=(-S "$MAIN/res")   # app first: the first -S wins, the others are overlays
pkgs=()
for d in "$AARS"/*/; do
  d=${d%/}; has_res=no
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    has_res=yes; res_args+=(-S "$d/res")
  fi
  # a library needs an R class if it has resources or a non-empty R.txt
  if [ $has_res = yes ] || [ -s "$d/R.txt" ]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
done
app_pkg=$(pkg_of "$MAIN/AndroidManifest.xml")
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v -x -e "$app_pkg" -e '' | sort -u | paste -sd: -)
assets=(); [ -d "$MAIN/assets" ] && assets=(-A "$MAIN/assets")

rm -rf "$TMP"; mkdir -p "$TMP"
"$AAPT" package -f -m --auto-add-overlay -M "$MAIN/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" -J "$TMP" --extra-packages "$extra" -F "$APK"
# replace an R.java only if it changed, so javac can skip an unchanged module
(cd "$TMP" && find . -name R.java) | while read -r f; do
  cmp -s "$TMP/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$TMP/$f" "$GEN/$f"; }
done
(cd "$GEN" && find . -name R.java) | while read -r f; do [ -f "$TMP/$f" ] || rm -f "$GEN/$f"; done
rm -rf "$TMP"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs; R for $app_pkg ${extra//:/ }"
