#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes onto the class paths), then runs
# Debian's aapt over the app's and the AARs' resources: R classes for the app (and for
# com.example.yihe.book, which the code also uses) and for each AAR's package, and the resources
# package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/aar-test-classes $T/generated-sources/r $T/tmp
rm -rf $T/aarx && mkdir -p $T/aarx
res_args=() pkgs=com.example.yihe.book
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  scope=main; out=$T/classes
  case "$aar" in $T/aar/test/*)
    [ -f "$T/aar/main/$name.aar" ] && continue
    scope=test; out=$T/aar-test-classes;;
  esac
  d=$T/aarx/$name
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$out" -x "META-INF/*" >/dev/null
  done
  if [ "$scope" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" --extra-packages "$pkgs" \
  -m -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/aar-test-classes/com/android/tools
cat > $T/aar-test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.yihe.zhuanzhuandashi
EOF
