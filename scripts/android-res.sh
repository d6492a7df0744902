#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, resources for aapt), makes R with
# Debian's aapt 1, and tells Robolectric where the resources and manifest are.
set -euo pipefail
base=${1:-$(pwd)}
target=$base/target
# Classes of files that are gone must not linger from an earlier build.
rm -rf "$target/classes/app" "$target/classes/com/lanmetec" "$target/classes/com/priverio" "$target/classes/org/piwik" "$target/kotlin-classes"
rm -rf "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/aar-x" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages="com.priverio.capture:com.priverio.inappgallery:com.priverio.ui"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The libraries' R classes go to a source root that only javac reads: in Kotlin's source path they
# would hide the libraries' own classes of the same packages.
rm -rf "$target/generated-sources/r-lib"; mkdir -p "$target/generated-sources/r-lib"
for dir in androidx com/google io; do
  [ -d "$target/generated-sources/r/$dir" ] && mkdir -p "$target/generated-sources/r-lib/$(dirname $dir)" \
    && mv "$target/generated-sources/r/$dir" "$target/generated-sources/r-lib/$dir"
done
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
