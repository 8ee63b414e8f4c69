#!/usr/bin/env bash
# Unpacks the AARs, puts their classes on the build's class folders, and runs Debian's aapt (v1)
# over the app's res and every AAR's res: R.java into target/generated-sources/r, resources.ap_
# into target/aapt, and Robolectric's test_config.properties.
# Usage: aapt.sh <basedir> <target> <target/classes> <target/test-classes>
set -euo pipefail
base=$1 target=$2 classes=$3 testclasses=$4
fw=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
mkdir -p "$classes" "$testclasses" "$target/aars" "$target/aapt" "$target/generated-sources/r"

explode() { # jar, dest
    unzip -qo "$1" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
}

resdirs=() extra=()
for scope in main test; do
    dest=$classes; [ $scope = test ] && dest=$testclasses
    for aar in "$target/aar-files/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aars/$scope/$(basename "$aar" .aar)
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
            # aapt v1 does not take <id name=".."/> nor a format on a framework attr in a styleable
            [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' | while read -r f; do
                sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
                    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' "$f"
            done || true
            touch "$dir"
        fi
        if [ -f "$dir/classes.jar" ]; then explode "$dir/classes.jar" "$dest"; fi
        for j in "$dir"/libs/*.jar; do if [ -e "$j" ]; then explode "$j" "$dest"; fi; done
        [ $scope = test ] && continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            resdirs+=(-S "$dir/res")
            if [ -s "$dir/R.txt" ] && [ -f "$dir/classes.jar" ]; then
                pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
                path=${pkg//./\/}
                if { unzip -p "$dir/classes.jar" '*.class' 2>/dev/null || true; } | grep -aq "$path/R\\$"; then
                    extra+=("$pkg")
                fi
            fi
        fi
    done
done

app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extras=()
if [ ${#extra[@]} -gt 0 ]; then extras=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$manifest" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
    -I "$fw" -J "$target/generated-sources/r" "${extras[@]}" \
    -F "$target/aapt/resources.ap_" 2>&1

conf=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=$app
PROPS
