#!/bin/bash
# Puts the AARs' classes on the class path and runs aapt: R for the app, zsutils and every AAR
# package with resources, and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
need=""
command -v aapt >/dev/null || need="$need aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || need="$need android-framework-res"
command -v unzip >/dev/null || need="$need unzip"
if [ -n "$need" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $need >/dev/null
fi
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r $T/aapt
res=()
pkgs="com.jalteza.mifeng.zsutils"
for scope in compile runtime provided test; do
  [ -d $T/aars/$scope ] || continue
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for a in $T/aars/$scope/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    if [ ! -f "$d/.done" ] || [ ! -f "$out/.aar-$(basename "$a")" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qo "$j" -d $out -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }
      done
      touch "$d/.done" "$out/.aar-$(basename "$a")"
    fi
    if [ $scope != test ] && [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
      res+=(-S "$d/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      case ":$pkgs:" in *":$p:"*) ;; *) pkgs="$pkgs:$p";; esac
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/aapt/resources.ap_ --extra-packages "$pkgs" -S src/main/res "${res[@]}"
