#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied, puts their
# classes on the class paths, links the app's and the libraries' resources with Debian's aapt
# against framework-res.apk, and tells Robolectric where the manifest and resource APK are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
work=$t/aar-unpacked
gen=$t/generated-sources/aapt
rm -rf "$work" "$gen"
mkdir -p "$work/ids/values" "$gen" "$t/classes" "$t/test-classes/com/android/tools"

res=()
packages=()
ids=()
for aar in "$t"/aar/*.aar; do
  dir=$work/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$t/classes"; fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name=".."/> nor a format= on an android: attribute in a styleable.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -f "$dir/R.txt" ]; then ids+=($(awk '$2 == "id" {print $3}' "$dir/R.txt")); fi
done
for aar in "$t"/aar-test/*.aar; do
  dir=$work/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$t/test-classes"; fi
done

# aapt v1 can't resolve an @id that a library layout declares further down: declare them all first.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  printf '%s\n' "${ids[@]}" | sort -u | sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'
} > "$work/ids/values/ids.xml"

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$work/ids" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$t/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
# The app's R is the committed src/main/java/com/cyroza/robot/R.java: public.xml pins its ids.
rm "$gen/com/cyroza/robot/R.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.cyroza.robot
PROPS
