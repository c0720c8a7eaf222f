#!/usr/bin/env bash
# Run by Maven (generate-sources) after copy-dependencies has put the AARs in target/aar.
# Unpacks each AAR, puts its classes into target/classes, and runs Debian's aapt over this app's
# and the libraries' resources: R.java for every package that has resources, and the resource apk
# that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/target"
res=() pkgs=()
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] || continue
  # Debian's aapt (Android 10) wants <item type="id"> and lacks the newer android:lStar.
  [ ! -f "$d/res/values/values.xml" ] ||
    sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' -e '/android:lStar/d' "$d/res/values/values.xml"
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
rm -rf classes/META-INF # the jars' manifests and module files, which would overwrite each other
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F resources.apk
