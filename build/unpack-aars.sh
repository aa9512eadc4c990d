#!/usr/bin/env bash
# Unpacks each AAR that the build copied: its classes (and libs/*.jar) onto the class path,
# its res/ and manifest beside it for the resource build (aapt.sh).
# Usage: unpack-aars.sh AAR_DIR CLASSES_DIR TEST_CLASSES_DIR (the test AARs, in AAR_DIR/test)
set -euo pipefail
aars=$1 classes=$2 testclasses=$3
unpack() { # aar, class output
    local name dir
    name=$(basename "$1" .aar)
    dir=$aars/x/$name
    [ "$dir/.stamp" -nt "$1" ] && [ -e "$2/.aar-$name" ] && return
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
    done
    touch "$dir/.stamp" "$2/.aar-$name"
}
for aar in "$aars"/*.aar; do unpack "$aar" "$classes"; done
for aar in "$aars"/test/*.aar; do unpack "$aar" "$testclasses"; done
