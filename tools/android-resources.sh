#!/bin/bash
# Unpacks the AndroidX/Material AARs and compiles the app's resources with Debian's aapt v1.
# Usage: tools/android-resources.sh <target dir>. Called by Maven in generate-sources.
set -euo pipefail
target=$1
unpacked=$target/aars/unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    # AARs of the app go into target/classes; the rest (Robolectric's) only into target/test-classes.
    if [ -f "$target/aars/main/$name.aar" ]; then out=$target/classes; else out=$target/test-classes; fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    rm -rf "$out/META-INF"
    if [ -f "$target/aars/main/$name.aar" ] && [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -f "$target/aars/main/$name.aar" ] && [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
if ! aapt package -f -m --auto-add-overlay --max-res-version 29 \
        -M src/main/AndroidManifest.xml \
        -I /usr/share/android-framework-res/framework-res.apk \
        -S src/main/res "${res_args[@]}" -A src/main/assets \
        -J "$target/generated-sources/r" -F "$target/resources.ap_" \
        --extra-packages "$extra" 2> "$target/aapt.log"; then
    cat "$target/aapt.log" >&2
    echo "aapt failed (log: $target/aapt.log)" >&2
    exit 1
fi
