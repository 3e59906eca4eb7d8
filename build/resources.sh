#!/usr/bin/env bash
# Run by the build (generate-sources). Unpacks the AARs that Maven copied to target/aar-files, puts their classes
# into target/classes (the refresh-layout classes get their androidx names first: build/jetify.py), runs Debian's
# aapt over src/main/res and every AAR's res (R.java for the app and each library package, plus the resources apk
# Robolectric loads), writes Robolectric's test_config.properties, and links the sources of src/main/java, less
# build/excluded-sources.txt, into target/java-src.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="${1:-$root/target}"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"

res_args=() pkgs=()
for aar in "$t"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  d="$t/aar/$name"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    case "$name" in refresh-*) python3 "$root/build/jetify.py" "$d/classes.jar" ;; esac
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$t/classes"; fi; done
    if [ -d "$d/res" ]; then
      # aapt v1 rewrites (see DEPS.md): <id name=> as item, no format on android: attrs, forward @id references.
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

manifest="$root/src/main/AndroidManifest.xml"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$root/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.apk" --extra-packages "$extra" >/dev/null

cfg="$t/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$manifest
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.apk
android_custom_package=com.privinix.xxkt
CFG

# sources: src/main/java less the exclusion list
rm -rf "$t/java-src"; mkdir -p "$t/java-src"
cp -rs "$root/src/main/java/." "$t/java-src/"
{ grep -v '^#' "$root/build/excluded-sources.txt" || true; } | sed '/^$/d' | (cd "$t/java-src" && xargs -r rm -f)
