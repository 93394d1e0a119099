#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by maven-antrun-plugin from pom.xml.
#   main: unpack each AAR from target/aar, put its classes into target/classes and make R for the
#         app and every library that ships resources with Debian's aapt (target/resources.ap_).
#   test: put androidx.test's classes on the test class path and point Robolectric at the app.
set -euo pipefail
cd "$(dirname "$0")"
root=$PWD
aars=target/aar
case "${1:-}" in
main)
    res=() packages=()
    for aar in "$aars"/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        case $(basename "$dir") in androidx.test*) continue ;; esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d target/classes; fi
        done
        if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
    mkdir -p target/generated-sources/r
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
        -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
        --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
    ;;
test)
    for dir in "$aars"/androidx.test*/; do
        unzip -q -o "$dir/classes.jar" -d target/test-classes
    done
    mkdir -p target/test-classes/com/android/tools
    cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/resources.ap_
android_custom_package=sk.garvirio.percenta
PROPS
    ;;
*)
    echo "usage: $0 main|test" >&2
    exit 2
    ;;
esac
