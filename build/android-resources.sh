#!/usr/bin/env bash
# Run in an app module by the build (generate-sources): puts the classes of every AAR in
# target/aar-files on the class path (target/classes), makes R.java for the app, its AARs and
# the extra packages with Debian's aapt, and writes Robolectric's test_config.properties.
# Arguments: framework-res.apk, extra R packages (colon separated, may be empty).
set -euo pipefail
framework=$1
extra=${2:-}
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res_args=()
packages=()
for aar in $t/aar-files/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -q -o "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d $t/classes
        done
    fi
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
[ -n "$extra" ] && packages+=("$extra")
assets=src/main/assets
[ -d $assets ] || assets=$t/no-assets && mkdir -p $assets
joined=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" -A $assets --extra-packages "$joined" \
    -J $t/generated-sources/r -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$t/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
PROPS
