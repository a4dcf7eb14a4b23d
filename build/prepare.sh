#!/usr/bin/env bash
# Build helper run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class paths (rewriting android.support references where a library
# still has them), makes R for the app and every library package with Debian's aapt, and writes
# the resource APK and the test config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$(pwd)/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
TOOLS="$T/build-tools/asm-9.7.1.jar:$T/build-tools/asm-commons-9.7.1.jar:$T/build-tools/jetifier-core-1.0.0-beta10.jar"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar"
res=(-S src/main/res)
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  case "$name" in androidx.test.*) classes="$T/test-classes" ;; *) classes="$T/classes" ;; esac
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qq -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      if unzip -p "$jar" | grep -ac "android/support/" > /dev/null; then
        case "$name" in androidx.*) unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' ;;
          *) java -cp "$TOOLS" build/Jetify.java "$jar" "$classes" ;; esac
      else
        unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*'
      fi
    done
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.brinevo.orangevideo
PROPS
