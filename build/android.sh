#!/usr/bin/env bash
# Part of the Maven build (generate-sources): puts the AARs' classes on the class path and links the resources.
# 1. Unpacks each AAR that Maven copied to target/aar-files/{main,test}; unzips its classes.jar and libs/*.jar into
#    target/classes (main) or target/test-classes (test only).
# 2. Links src/main/res with the AARs' res/ against Debian's framework-res.apk (aapt): R.java for the app and for each
#    AAR's package, the resource package target/resources.ap_, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk

# Unpacks again whenever the set of AARs changes (the copy is made afresh each build, see pom.xml), clearing the
# class folders so that no class of a dropped library stays behind.
sig=$(cd "$T/aar-files" && find . -name '*.aar' -printf '%p %s\n' | sort | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/aars/.sig" 2>/dev/null)" != "$sig" ]; then
  rm -rf "$T/aars" "$T/classes" "$T/test-classes"
  for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    mkdir -p "$out"
    for aar in "$T"/aar-files/$scope/*.aar; do
      [ -e "$aar" ] || continue
      d=$T/aars/$scope/$(basename "$aar" .aar)
      mkdir -p "$d"
      (cd "$d" && jar xf "$aar")
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$out" && jar xf "$j" && rm -rf META-INF/*.SF META-INF/*.RSA META-INF/*.DSA module-info.class)
      done
    done
  done
  echo "$sig" > "$T/aars/.sig"
fi

# aapt (v1) reads the AARs' res/ once the aapt2 forms are rewritten: <id> tags become <item type="id">, and the
# folders for API levels above the framework's (29) are left out.
res=(-S src/main/res)
pkgs=()
rm -rf "$T/aar-res"
for d in "$T"/aars/main/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] || continue
  pkgs+=("$p")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  r=$T/aar-res/$(basename "$d")
  mkdir -p "$r"
  for f in "$d"res/*; do
    case "$(basename "$f")" in *-v3[0-9]*|*-v[4-9][0-9]*) continue;; esac
    cp -r "$f" "$r/"
  done
  find "$r" -name '*.xml' -path '*values*' -exec sed -i -e '/<attr name="android:lStar"\/>/d' -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
  res+=(-S "$r")
done
mkdir -p src/main/assets
gen=$T/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$FW" -J "$gen" -F "$T/resources.ap_" --extra-packages "$extra"

cfg=$T/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.gartafen.dozabanesho
CFG
