#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (list in $1/aars.txt), puts their classes into
# $1/classes and runs aapt once over the app's res and theirs: R classes into
# $1/generated-sources/r, resources into $1/resources.ap_ (read by Robolectric).
set -euo pipefail
out=$1; frameworkres=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
resargs=() packages=()
IFS=: read -r -a aars < "$out/aars.txt" || true
for aar in "${aars[@]}"; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out/classes" >/dev/null
    done
    # aapt v1 rejects <id name="x"/> in values
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  # support-library AARs: classes only, their res clash with androidx
  case "$aar" in */com/android/support/*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}"):x.Studio.Ali:com.velrovel.hj.my_library
printf '%s\n' "${resargs[@]}" > "$out/aar-res.txt"; echo "$extra" > "$out/aar-packages.txt"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$frameworkres" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" "${assets[@]}" \
  -S "$base/src/main/res" "${resargs[@]}" --extra-packages "$extra"
